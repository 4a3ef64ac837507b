package app.bookmark

import androidx.compose.foundation.pager.PagerState

// Scrolls the pager to the page of the selected tab.
class TabScrollContinuation(
    private val pagerState: PagerState,
    private val tabIndex: Int,
) {
    suspend fun invokeSuspend() {
        // Suspends until the scroll animation finishes, so it must run inside a coroutine.
        this.pagerState.animateScrollToPage(this.tabIndex)
    }
}
