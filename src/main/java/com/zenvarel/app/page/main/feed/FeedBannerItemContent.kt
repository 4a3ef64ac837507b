/*
 * Renders the feed's top banner block inside a lazy list item. It shows a full-width progress
 * slider of main-type banners built from the given list, then a divider below it.
 */
package com.zenvarel.app.page.main.feed

import kotlinx.collections.immutable.toImmutableList
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Divider
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.BannerType
import app.compose.common.ProgressBannerSlider
import app.model.response.BannerData

class FeedBannerItemContent(
    private val banners: List<BannerData>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The height is fixed at 460dp. The banners are handed to the slider as an immutable list.
        ProgressBannerSlider(
            modifier = Modifier.fillMaxWidth().height(460.dp),
            bannerType = BannerType.MAIN_BANNER,
            banners = banners.toImmutableList(),
            progressWidth = 160,
            progressSpacing = 24.dp,
        )
        // At 40dp and white, the divider reads as a blank gap between the slider and whatever
        // follows, not as a visible line.
        Divider(thickness = 40.dp, color = Color.White)
    }
}
