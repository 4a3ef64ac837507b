/*
 * Draws a row of filter chips, like the other sticky header, but passes no chip spacing. It uses
 * ClickHandler for clicks and TitleSelector for labels.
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

class StickyHeaderWithAction(
    private val pagingItems: PagingItems<EventFilterType>,
    private val selected: EventFilterType,
    private val onSelect: (EventFilterType) -> Unit,
    private val theme: BannerTheme
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The handler is remembered per onSelect, so it survives recomposition. A null chip item
        // is ignored rather than passed on.
        val onSelectHandler = remember(onSelect) { ClickHandler(onSelect) }

        ChipList(
            items = pagingItems,
            selected = selected,
            lazyState = theme.listState,
            onClick = onSelectHandler,
            contentPadding = PaddingValues(vertical = 16.dp),
            label = TitleSelector
        )
    }
}
