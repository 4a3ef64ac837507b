/*
 * Shows the first banner of the list in a lazy list item through BannerSection, passing
 * "myPageBanner" and the theme's style, and shows nothing when the list is empty.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose4.BannerSection
import app.model.response.BannerData
import app.theme.BannerTheme

@Composable
fun LazyItemScope.AuthRouter(
    banners: List<BannerData>,
    bannerTheme: BannerTheme,
    viewsFun: (MyPageMenuItemType) -> Unit
) {
    banners.getOrNull(0)?.let {
        BannerSection(it, true, viewsFun, "myPageBanner", bannerTheme.style)
    }
}
