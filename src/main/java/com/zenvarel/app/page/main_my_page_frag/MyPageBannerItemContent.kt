/*
 * Lazy-list row that shows only the first banner of the list through BannerSection, keyed
 * "myPageBanner" and with enabled set to false.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose4.BannerSection
import app.model.response.BannerData
import androidx.compose.foundation.lazy.LazyListState

@Composable
internal fun LazyItemScope.MyPageBannerItemContent(
    banners: List<BannerData>?,
    onBannerClick: (MyPageMenuItemType) -> Unit,
    listState: LazyListState
) {
    // Null or empty banners give no element, so nothing is drawn.
    val element = banners?.getOrNull(0)

    element?.let {
        BannerSection(
            banner = element,
            enabled = false,
            bannerClickListener = onBannerClick,
            key = "myPageBanner",
            listState = listState
        )
    }
}
