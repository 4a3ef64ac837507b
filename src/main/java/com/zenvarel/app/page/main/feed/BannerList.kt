package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner2.ShowBanner
import app.model.response.BannerData

/**
 * One content-banner group: the banners side by side in equal widths; a tap goes to the screen's
 * banner link.
 */
@Composable
internal fun RowScope.BannerList(banners: List<BannerData>, screen: MainFeedScreen) {
    banners.forEach { banner ->
        ShowBanner(modifier = Modifier.weight(1f), banner = banner, onClick = BannerClickReference(screen))
    }
}
