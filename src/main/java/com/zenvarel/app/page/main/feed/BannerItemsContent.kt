package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenvarel.app.compose.feed.BannerCard
import app.model.response.BannerData

// Lazy list item content showing the banner at the given index.
internal fun bannerItemsContent(
    items: List<BannerData>,
    screen: MainFeedScreen,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    BannerCard(
        modifier = Modifier.padding(bottom = 16.dp),
        imageUrl = item.imageUrl,
        title = item.title,
        banner = item,
        onBannerClick = { banner -> screen.openPage(banner, "main_feed") },
    )
}
