package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.BannerType
import app.compose.common.ProgressBannerSlider
import app.model.response.BannerData

/**
 * Banner item content: a full-width slider followed by a 40dp-thick element drawn in the same
 * item.
 */
class FeedBannerItemContent(
    private val banners: List<BannerData>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The height is fixed at 460dp and auto-scroll is off. The banners pass through kh.d_2.B
        // before display.
        ProgressBannerSlider(
            modifier = Modifier.fillMaxWidth().height(460.dp),
            bannerType = BannerType.MAIN_BANNER,
            banners = kh.d_2.B(banners),
            indicatorWidth = 160.dp,
            isAutoScroll = false,
            indicatorPadding = 24.dp,
        )
        androidx.compose.material3.r_2.a(thickness = 40.dp, color = f1.s_2.c)
    }
}
