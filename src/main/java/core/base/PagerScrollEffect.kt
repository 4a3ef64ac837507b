/*
 * Reacts to a page change by recording the current page and telling every child screen the new
 * index. After a short pause it marks the child at that index visible and refreshes it.
 */
package core.base

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import log.Logger

class PagerScrollEffect(
    private val pageState: State<Int>,
    private val pagerHost: PagerScreenOwner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        Logger.d("LaunchedEffect >> IncParentsPagerScreen >> ${pageState.value}")
        pagerHost.pageTracker.updatePage(pageState.value)
        for (childScreen in pagerHost.childScreens) {
            childScreen.onParentPageChanged(pageState.value)
        }
        // pageState is read again after the 50 ms pause, so a change made meanwhile selects the
        // newer index.
        delay(50L)
        // getOrNull skips the visible and refresh calls when no child screen sits at that index.
        val page = pagerHost.childScreens.getOrNull(pageState.value)
        if (page != null) {
            page.onPageVisible()
            page.onPageRefresh()
        }
    }
}
