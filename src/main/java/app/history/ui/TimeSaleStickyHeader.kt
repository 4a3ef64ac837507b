/*
 * Draws a filter tab row whose tabs come from paged filter types, with the current one marked and
 * each type's label used as its title. A selection is passed to onHeaderClick only when a non-null
 * filter is chosen.
 */
package app.history.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import banner.BannerTheme
import filter.EventFilterType
import paging.PagingItems
import widget.FilterTabRow

class TimeSaleStickyHeader(
    private val headerItems: PagingItems<EventFilterType>,
    private val headerItem: EventFilterType?,
    private val onHeaderClick: (EventFilterType) -> Unit,
    private val headerState: BannerTheme
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        FilterTabRow(
            items = headerItems,
            current = headerItem,
            onItemSelected = { selected: EventFilterType? ->
                if (!arrayOf<Any?>(onHeaderClick, selected).contains(null)) {
                    onHeaderClick(selected!!)
                }
            },
            state = headerState,
            contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
            getItemTitle = ItemTitleExtractor
        )
    }
}
