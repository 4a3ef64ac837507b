/*
 * Draws a Material tab row tied to a pager. The pager's current page picks the selected tab and
 * drives a custom indicator, and tapping a tab scrolls the pager to it and then reports that page.
 * Each tab shows either content built by the caller or a default label that is given its position,
 * the shared pager state, the title function and the font weights.
 */
package app.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.extension.horizontalFadingEdge
import core.base.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The row's height and fade width arrive as plain integers and are turned into dp here. The row is
 * padded by modifier and each tab by tabContent.
 */
@Composable
fun TabRowLayout2(tabRowHeight: Int, modifier: PaddingValues, fadeWidth: Int, fadeColor: Color, pagerState: PagerState, backgroundColor: Color, contentColor: Color, indicator: PaddingValues, selectedColor: Color, tabCount: Int, tabs: List<TabItem>, tabContent: PaddingValues, tabContentFactory: ((Int) -> (@Composable ColumnScope.() -> Unit))?, divider: PaddingValues, tabTitle: ((Int) -> String)?, fontWeight: TabFontWeight,
                    tabTextStyle: PageSpacing,
                    tabShape: TextStyle, scrollable: Boolean,
                    scope: CoroutineScope, onPageSelected: ((Int) -> Unit)?) {
    // selectedTabIndex reads pagerState.currentPage, so the highlighted tab moves whenever the
    // current page changes, including after a swipe. The empty divider slot means no line is drawn
    // under the tabs.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .wrapContentWidth()
            .height(tabRowHeight.dp)
            .padding(modifier)
            .horizontalFadingEdge(fadeColor, fadeWidth.dp),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        indicator = { tabPositions ->
            TabIndicatorDrawer2(
                tabPositions,
                pagerState,
                indicator,
                selectedColor,
                tabCount
            )
        },
        divider = {}
    ) {
        // Only each item's index is used, so the size of tabs sets how many tabs appear. tabCount
        // is passed separately to the indicator and the labels.
        tabs.forEachIndexed { position1, _ ->
            val selected = pagerState.currentPage == position1
            // A caller-supplied tab content takes precedence over the default label
            val content: @Composable ColumnScope.() -> Unit = tabContentFactory?.invoke(position1) ?: {
                // The default label gets this tab's position together with the whole pager state,
                // so it can react to which page is current.
                TabLabelContent(
                    position = position1,
                    tabCount = tabCount,
                    divider = divider,
                    pagerState = pagerState,
                    tabShape = tabShape,
                    tabTitle = tabTitle,
                    fontWeight = fontWeight,
                    tabTextStyle = tabTextStyle,
                    scrollable = scrollable
                )
            }
            // The click handler launches in the supplied scope because scrolling the pager is a
            // suspending call.
            Tab(
                selected = selected,
                onClick = {
                    scope.launch {
                        // animateScrollToPage suspends until the animation ends, so onPageSelected
                        // runs only once the pager has reached the page. If the scope is cancelled
                        // mid-scroll, the callback is skipped.
                        pagerState.animateScrollToPage(position1)
                        onPageSelected?.invoke(position1)
                    }
                },
                modifier = Modifier.fillMaxHeight().padding(tabContent),
                content = content
            )
        }
    }
}
