package core.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.epoxy.ScrollTopButtonItemData
import app.model.NoItemHolder
import com.zenvarel.R

/**
 * The list of a compose screen: [content] first, then the paging state of the screen's view model
 * (the loading row that asks for the next page, the error or the empty view), with pull to refresh
 * and a scroll-to-top button that the view model's ScrollToTop effect also drives. [verticalArrangement]
 * spaces the rows.
 */
@Composable
fun BaseComposeScreen.CoreLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    noItemData: NoItemHolder = NoItemHolder(),
    isRefreshEnabled: Boolean = true,
    isLoadMoreEnabled: Boolean = true,
    isScrollToTopEnabled: Boolean = true,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit,
) {
    val viewModel = getViewModel()
    val pagedState = viewModel.pagedState
    val scope = rememberCoroutineScope()
    val refreshing = pagedState.stateIsRefresh.value
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = { refreshPaging() })
    val scrollTopVisible = remember { mutableStateOf(false) }

    LaunchedEffect(state) {
        viewModel.pagedEffect.collect { effect ->
            if (effect is CouponEvents.ScrollToTop) state.animateScrollToItem(0)
        }
    }
    LaunchedEffect(state, isScrollToTopEnabled) {
        snapshotFlow { isScrollToTopEnabled && state.firstVisibleItemIndex > 0 }.collect { scrollTopVisible.value = it }
    }

    Box(modifier.then(if (isRefreshEnabled) Modifier.pullRefresh(pullRefreshState) else Modifier)) {
        LazyColumn(Modifier.fillMaxSize(), state = state, verticalArrangement = verticalArrangement) {
            content()
            if (isLoadMoreEnabled) {
                item {
                    PagedStateContent(Modifier.fillParentMaxSize(), noItemData, state, pagedState)
                }
            }
        }
        if (isRefreshEnabled) {
            PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
        // A list without the load-more row loads its pages all the same, as the row would ask for them.
        val loadState = pagedState.uiState.value()
        if (!isLoadMoreEnabled && (loadState == LoadState.PROGRESS || loadState == LoadState.REFRESH)) {
            viewModel.loadingState.observeAsState().value
            SideEffect { viewModel.loadMore() }
        }
        ScrollTopButtonAnimation(
            scrollTopVisible,
            Modifier.align(Alignment.BottomEnd),
            scope,
            ScrollTopButtonItemData(R.drawable.ic_arrow_up),
        )
    }
}
