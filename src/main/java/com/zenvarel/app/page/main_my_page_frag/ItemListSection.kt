/*
 * Renders one lazy-list item as the recent products section, passing it the option groups
 * unchanged, sending every click through one callback and tagging the section with the my-page
 * main page info.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.RecentProductsSection
import app.tracking.PageInfo
import app.model.response.MenuItemData

class ItemListSection(
    private val items: List<MenuItemData.OptionGroup>,
    private val onItemClick: () -> Unit,
    private val viewModel: MyPageScreen
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") item: LazyItemScope) {
        RecentProductsSection.RecentProducts(
            productList = items,
            onItemClick = onItemClick,
            pageInfo = PageInfo.MyPageMain
        )
    }
}
