package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.TimeSaleProductCard
import app.model.response.LandingEventZoning

// Lazy list item content showing the time sale product at the given index.
internal fun timeSaleItemsContent(
    items: List<LandingEventZoning>,
    screen: MainFeedScreen,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val editionProduct = items[index]
    TimeSaleProductCard(
        modifier = Modifier.padding(bottom = 16.dp),
        landingEventData = editionProduct,
        currentTime = screen.resolveState(screen.viewModel.feedState.currentTimeMillis),
        onProductClick = { product -> screen.goToProduct(product) },
    )
}
