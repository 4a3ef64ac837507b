/*
 * Draws a tab row and a horizontal pager that share one PagerState. A tab tap animates the pager,
 * and a swipe moves the selected tab and its indicator. An effect keyed on the current page tells
 * every PagerScreenItem page the new index, then tells the page now showing that it is visible.
 * Pages that are not a ComposeScreen draw nothing.
 */
package pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import core.base.ComposeScreen
import core.base.PagerScreenItem
import core.base.TabItem
import indicator.pagerIndicatorOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The pager's tab indicator: a bar of [height] dp under the selected tab. */
class TabIndicator(val height: Int)

/**
 * Builds the indicator setting TabPager reads, which holds only its height.
 */
fun tabIndicator(height: Int) = TabIndicator(height)

/**
 * The [pages] in a pager that fills the rest of [column], with a row of titles above them when
 * [isTabVisible]. Each page is told the selected page (PagerScreenItem.onParentPageChanged), and the
 * page on it that it is shown (onPageVisible).
 */
@Composable
fun TabPager(
    column: ColumnScope,
    pages: List<TabItem>,
    pagerState: PagerState,
    scope: CoroutineScope,
    contentPadding: PaddingValues,
    tabTitle: (Int) -> String,
    beyondBoundsPageCount: Int,
    backgroundColor: Color,
    indicatorColor: Color,
    userScrollEnabled: Boolean,
    indicator: TabIndicator,
    isTabVisible: Boolean,
) {
    /**
     * Runs on first composition and again whenever the current page changes, so the starting page
     * is also told that it is visible.
     */
    LaunchedEffect(pagerState.currentPage) {
        // Every page hears the index first, and only then does the current page get onPageVisible.
        // getOrNull skips that call when the index is past the list.
        pages.forEach { (it as? PagerScreenItem)?.onParentPageChanged(pagerState.currentPage) }
        (pages.getOrNull(pagerState.currentPage) as? PagerScreenItem)?.onPageVisible()
    }
    if (isTabVisible) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.padding(contentPadding),
            backgroundColor = backgroundColor,
            indicator = { positions ->
                if (positions.isNotEmpty()) {
                    // Drawn only once tab positions exist, because the offset is computed from
                    // them.
                    TabRowDefaults.Indicator(
                        pagerIndicatorOffset(pagerState, positions),
                        indicator.height.dp,
                        indicatorColor
                    )
                }
            },
        ) {
            // One tab per page, titled by its index. A tap animates the scroll, and the effect
            // above then runs for the new page.
            pages.indices.forEach { index ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                ) { Text(tabTitle(index)) }
            }
        }
    }
    /**
     * weight(1f) needs the caller's ColumnScope, so the pager fills the height the column has
     * left. beyondViewportPageCount keeps that many neighbouring pages composed.
     */
    HorizontalPager(
        state = pagerState,
        modifier = with(column) { Modifier.weight(1f) }.background(backgroundColor),
        beyondViewportPageCount = beyondBoundsPageCount,
        userScrollEnabled = userScrollEnabled,
    ) { page ->
        (pages.getOrNull(page) as? ComposeScreen)?.Screen()
    }
}
