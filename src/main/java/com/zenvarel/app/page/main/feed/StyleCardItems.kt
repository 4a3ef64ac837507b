package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.ProductItem
import app.banner2.UiStyle
import app.model.response.EventData
import kotlin.jvm.internal.Lambda

/**
 * Draws one event card per index using UiStyle.Style.
 */
public class StyleCardItems(
    private val events: List<EventData>,
    private val lastItems: List<EventData>,
    private val handler: MainFeedScreen,
    private val callbacks: FeedUiState,
) : Lambda<Unit>(4), eu.o_2<c0.c_2, Int, o0.j_2, Int, Unit> {
    @Composable
    override fun Z(scope: c0.c_2, index: Int, composer: o0.j_2, changed: Int) {
        // Throws IndexOutOfBoundsException when index is outside events.
        val it = events[index]
        val isLastItem = androidx.activity.r_2.G(index, lastItems)
        // Each card keeps a 16dp bottom gap, or 0dp when isLastItem is true; onClick forwards the
        // event id to handler.goToEventDetail.
        ProductItem(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = if (isLastItem) 0.dp else 16.dp,
            ),
            uiStyle = UiStyle.Style,
            eventId = it.eventId,
            imageUrl = it.imageUrl,
            title = it.title,
            productCount = it.productCount,
            currentTime = handler.resolveState(callbacks.currentTimeState),
            onClick = StyleEventDetailRef(handler),
            endTime = it.endTime
        )
    }
}
