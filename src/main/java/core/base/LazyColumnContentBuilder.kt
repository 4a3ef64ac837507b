/*
 * Builds a lazy column's content: the optional header block first, then one item holding the
 * screen's paged content. That item gets the pager holder, the list state and the view model's
 * paged state.
 */
package core.base

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import app.model.NoItemHolder

class LazyColumnContentBuilder(
    private val headerContent: (LazyListScope.() -> Unit)?,
    private val screen: BaseComposeScreen,
    private val pagerState: NoItemHolder,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (headerContent != null) {
            scope.headerContent()
        }

        // A single item with fillParentMaxSize makes the paged content take the full visible list
        // size, placed after any header items.
        scope.item {
            screen.PagedStateContent(
                Modifier.fillParentMaxSize(),
                pagerState,
                listState,
                screen.viewModel.pagedState,
            )
        }
    }
}
