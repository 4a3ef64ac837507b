/*
 * Draws the event at a given index of a lazy list as a product item, with a 16dp gap below every
 * row except the one counted as last.
 */
package app.history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.ProductItem
import app.banner2.UiStyle
import app.model.response.EventData

class ItemRowContent(
    private val items: List<EventData>,
    private val selections: List<Int>,
    private val state: UiStyle,
    private val color: Long,
    private val onClick: (String) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // Last is measured against selections' size, not items'. With 4 selections, index 3 gets
        // no bottom padding. If the two lists differ in length, the final row of items may still
        // be padded.
        val last = selections.size == index + 1
        ProductItem(
            id = item.id,
            imageUrl = item.imageUrl,
            title = item.title,
            productNum = item.productCount,
            endTime = item.endTime,
            tint = color,
            onClick = onClick,
            style = state,
            modifier = Modifier.padding(
                bottom = if (last.not()) 16.dp else 0.dp
            )
        )
    }
}
