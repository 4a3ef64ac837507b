/*
 * Lazy-list row that passes the option groups and click callback to RecentProducts, tagged with
 * the MyPageMain page info.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.MenuItemData
import app.home.banner.RecentProducts
import app.tracking.PageInfo

@Composable
internal fun LazyItemScope.MyPageMenuItemContent(
    menuItems: List<MenuItemData.OptionGroup>,
    onMenuClick: () -> Unit,
    viewModel: MyPageFragment
) {
    RecentProducts(menuItems, onMenuClick, PageInfo.MyPageMain)
}
