/*
 * Draws the event at a given index as a price section. It passes the whole event along with its
 * title, times and image, and adds 24dp of bottom padding after each row.
 */
package app.history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.priceSection
import app.model.response.EventData

class ListItemContent(
    private val items: List<EventData>,
    private val selected: List<EventData>,
    private val color: Long,
    private val onClick: (String) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val comparisonItem = items[index]
        // With 2 selected events, index 1 counts as last and gets no padding. This matches the end
        // of items only when both lists have the same length.
        val isLastComparison = selected.size == index + 1
        priceSection(
            title = comparisonItem.title,
            eventStartTime = comparisonItem.startTime,
            eventEndTime = comparisonItem.endTime,
            imageUrl = comparisonItem.imageUrl,
            data = comparisonItem,
            tint = color,
            onClick = onClick,
            modifier = Modifier.padding(
                bottom = if (isLastComparison) 0.dp else 24.dp
            )
        )
    }
}
