/*
 * Builds the per-index content lambda for a horizontal lazy row of product cards. For each index
 * it chooses edge paddings and a fixed card width, maps the item into a tracking event model that
 * carries the page info, and renders a ProductCard with an click handler. The returned lambda
 * reads items by index, so it must only be called with indexes inside the list.
 */
package app.compose4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.ItemSorting
import app.product2.ProductCard
import app.product2.ProductFontSize
import app.product2.SpanCount
import app.tracking.PageInfo
import analytics2.TrackingEvent
import mapper.ProductEventMapper

/**
 * Padding example for three items: index 0 gets start 16dp and end 8dp, index 1 gets 0dp and 8dp,
 * and index 2 gets 0dp and 16dp. A single item gets 16dp on both sides. The spacing argument is
 * used as the card width in dp.
 */
fun ItemListContent(
    items: List<ItemSorting.OptionGroup>,
    spacing: Float,
    requestOptions: PageInfo
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val isFirstItem = index == 0
    val isLastItem = index == items.size - 1

    val startPadding = if (isFirstItem) 16.dp else 0.dp
    val endPadding = if (isLastItem) 16.dp else 8.dp

    val modifier: Modifier =
        Modifier.padding(start = startPadding, end = endPadding).width(spacing.dp)
    val spanCount = SpanCount.NONE
    val event = ProductEventMapper.map(items[index]).apply {
        title = ""
        // Attaches the caller's page info to the event model that is passed to the card.
        pageInfo = requestOptions
    }
    // Sent when the card is tapped, not each time the item composes.
    val onClick: (ItemSorting.OptionGroup) -> Unit = {
        TrackingEvent.ClickEvent.MyEvent.MyRecentProductEvent.send()
    }

    ProductCard(
        modifier = modifier,
        position = index,
        item = items[index],
        isEnableDpShadow = false,
        spanCount = spanCount,
        analyticsId = 1,
        productEventModel = event,
        isMyCard = true,
        onClick = onClick,
        fontSize = ProductFontSize()
    )
}
