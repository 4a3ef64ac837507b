package core.base

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.NoItemHolder
import lazycolumn.CoreLazyColumnListState

/**
 * A paged screen's list with the screen's defaults: its [BaseComposeScreen.EmptyContent] on top,
 * then [content], then the paging rows, the empty view and pull to refresh of [CoreLazyColumn].
 */
@Composable
fun BaseComposeScreen.PagedScreenWithDefaults(
    modifier: Modifier = Modifier,
    noItemData: NoItemHolder = NoItemHolder(),
    lazyState: CoreLazyColumnListState,
    content: LazyListScope.() -> Unit,
) {
    CoreLazyColumn(modifier = modifier, state = lazyState.lazyListState, noItemData = noItemData) {
        item { EmptyContent() }
        content()
    }
}
