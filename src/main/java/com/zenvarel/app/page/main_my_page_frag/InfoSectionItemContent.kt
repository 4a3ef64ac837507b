/*
 * Lazy-list row that shows MyPageMenu with point data always hidden, forwarding menu-item clicks
 * to onClick.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.MyPageMenu

@Composable
internal fun LazyItemScope.InfoSectionItemContent(
    onClick: (MyPageMenuItemType) -> Unit
) {
    val shouldShowPointData = false
    MyPageMenu(shouldShowPointData, onClick)
}
