/*
 * Draws the filter chips in one lazy-list item, with the current filter marked as selected.
 */
package app.history.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import app.model.event.EventFilterType
import kotlinx.collections.immutable.ImmutableList as PagingItems
import app.compose.common.ChipList
import core.lazylist.BannerTheme as ChipListState

class StickyHeaderItem(
    private val pagingItems: PagingItems<EventFilterType>,
    private val filter: EventFilterType,
    private val onFilterChange: (EventFilterType) -> Unit,
    private val listState: ChipListState,
) {

    @Composable
    internal operator fun LazyItemScope.invoke() {
        // Chip clicks go through StatusSelectHandler, which passes on only non-null selections.
        // Labels come from LabelExtractor. The chip row's scroll state is listState.listState,
        // which the caller supplies. The row has 16dp of padding above and below.
        ChipList(
            items = pagingItems,
            selected = filter,
            onClick = StatusSelectHandler(onFilterChange),
            lazyState = listState.listState,
            contentPadding = PaddingValues(0.dp, 16.dp, 0.dp, 16.dp),
            label = LabelExtractor::invoke,
        )
    }
}
