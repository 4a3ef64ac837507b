package core

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.NoItemHolder
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import lazycolumn.CoreLazyColumnListState

/**
 * core.base.CoreLazyColumn in the forms the store pages call it: with the empty view and pull to
 * refresh switched, or with paging, scroll-to-top and a keyed list state.
 */
@Composable
fun BaseComposeScreen.CoreLazyColumn(
    modifier: Modifier,
    emptyItem: NoItemHolder,
    refreshEnabled: Boolean,
    content: LazyListScope.() -> Unit,
) = CoreLazyColumn(modifier = modifier, noItemData = emptyItem, isRefreshEnabled = refreshEnabled, content = content)

@Composable
fun BaseComposeScreen.CoreLazyColumn(
    modifier: Modifier,
    pagingEnabled: Boolean,
    scrollToTopEnabled: Boolean,
    state: CoreLazyColumnListState,
    content: LazyListScope.() -> Unit,
) = CoreLazyColumn(
    modifier = modifier,
    state = state.lazyListState,
    isLoadMoreEnabled = pagingEnabled,
    isScrollToTopEnabled = scrollToTopEnabled,
    content = content,
)
