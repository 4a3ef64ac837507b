/*
 * Draws a row of filter chips for the given filter types and marks the selected one. Labels come
 * from NameSelector, and the chips are spaced 16 apart, using the theme's list state for
 * scrolling.
 */
package app.history.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import core.lazylist.BannerTheme
import app.model.event.EventFilterType
import app.compose.common.ChipList
import kotlinx.collections.immutable.ImmutableList as PagingItems

class StickyHeaderSection(
    private val pagingItems: PagingItems<EventFilterType>,
    private val selected: EventFilterType,
    private val onSelect: (EventFilterType) -> Unit,
    private val theme: BannerTheme
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The wrapper is remembered per onSelect, so ChipList gets the same instance until the
        // callback changes. It drops null items instead of forwarding them.
        val onSelectHandler = remember(onSelect) { SelectionClickHandler(onSelect) }

        ChipList(
            items = pagingItems,
            selected = selected,
            lazyState = theme.listState,
            onClick = onSelectHandler,
            horizontalSpacing = 16f,
            contentPadding = PaddingValues(vertical = 16.dp),
            label = NameSelector
        )
    }
}
