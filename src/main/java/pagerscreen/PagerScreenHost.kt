package pagerscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import core.base.ComposeScreen
import core.base.PagerScreenItem
import core.base.PagerScreenOwner
import core.base.TabItem
import kotlinx.coroutines.delay

/**
 * A tab pager: [tabBar] above a horizontal pager of [screens], each page drawn by its screen. When
 * the page changes, every screen hears the new page, and then the one on it that it is visible and
 * should refresh. The pager starts on [pagerState]'s first page and moves when [selectedTabIndex] changes.
 */
@Composable
fun PagerScreenHost(
    owner: PagerScreenOwner,
    screens: List<TabItem>,
    modifier: Modifier,
    pagerState: PagerState,
    selectedTabIndex: Int,
    tabBar: @Composable () -> Unit,
    userScrollEnabled: Boolean = true,
) {
    // The pager starts on its state's own first page; a later change of selectedTabIndex moves it.
    val started = remember { mutableStateOf(false) }
    LaunchedEffect(selectedTabIndex) {
        if (started.value && selectedTabIndex in screens.indices) pagerState.scrollToPage(selectedTabIndex)
        started.value = true
    }
    LaunchedEffect(pagerState.currentPage) {
        val page = pagerState.currentPage
        screens.forEach { (it as? PagerScreenItem)?.onParentPageChanged(page) }
        delay(50L)
        (screens.getOrNull(page) as? PagerScreenItem)?.let {
            it.onPageVisible()
            it.onPageRefresh()
        }
    }
    Column(modifier = modifier) {
        tabBar()
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = userScrollEnabled,
        ) { page ->
            (screens.getOrNull(page) as? ComposeScreen)?.Screen()
        }
    }
}
