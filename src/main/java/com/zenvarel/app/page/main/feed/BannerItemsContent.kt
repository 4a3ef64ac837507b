package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.ShowBanner
import app.model.response.BannerData

// Lazy list item content showing the banner at the given index.
internal fun bannerItemsContent(
    items: List<BannerData>,
    screen: MainFeedScreen,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    ShowBanner(
        modifier = Modifier.padding(bottom = 16.dp),
        banner = item,
        onClick = { banner -> screen.onBannerClick(banner) },
    )
}
