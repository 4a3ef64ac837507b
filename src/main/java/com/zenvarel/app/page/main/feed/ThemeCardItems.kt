/*
 * Renders one theme-badged event tile per index in a lazy list. The tile takes the event's id,
 * image, title, product count and end time. Its price value comes from the screen resolving the
 * state's current time, and taps send the event id to the screen's detail navigation through
 * EventDetailRef. Tiles are spaced 16dp apart.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.ProductItem
import app.banner2.UiStyle
import app.model.response.EventData

internal class ThemeCardItems(
    private val events: List<EventData>,
    private val lastItems: List<EventData>,
    private val handler: MainFeedScreen,
    private val callbacks: FeedUiState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val it = events[index]
        // For lastItems of size 5, only index 4 counts as last and gets 0dp bottom padding.
        val isLastItem = index == lastItems.lastIndex
        ProductItem(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = if (isLastItem) 0.dp else 16.dp,
            ),
            badgeType = UiStyle.Theme,
            eventId = it.id,
            imageUrl = it.imageUrl,
            title = it.title,
            price = handler.resolveState(callbacks.currentTimeMillis),
            index = it.productCount,
            onClick = EventDetailRef(handler),
            closingPrice = it.endTime,
        )
    }
}
