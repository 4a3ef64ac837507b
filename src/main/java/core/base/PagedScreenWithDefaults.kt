package core.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.NoItemHolder
import lazycolumn.CoreLazyColumnListState

/**
 * A paged screen's list with the screen's defaults: its [BaseComposeScreen.EmptyContent] on top,
 * then [content], then the paging rows, the empty view and pull to refresh of [CoreLazyColumn].
 * The top part stays out of the list, whose item count tells the empty view when to show.
 */
@Composable
fun BaseComposeScreen.PagedScreenWithDefaults(
    modifier: Modifier = Modifier,
    noItemData: NoItemHolder = NoItemHolder(),
    lazyState: CoreLazyColumnListState,
    content: LazyListScope.() -> Unit,
) {
    Column(modifier) {
        EmptyContent()
        CoreLazyColumn(modifier = Modifier.weight(1f), state = lazyState.lazyListState, noItemData = noItemData) {
            content()
        }
    }
}
