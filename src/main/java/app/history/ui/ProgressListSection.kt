/*
 * Shows the events as a horizontal pager of feed cards. When there are two or more events, a
 * progress bar below it follows the current page. Each page builds a TrackRowContent from the
 * shared theme, tint and fixed page style, then draws that page's event with it. The progress bar
 * reads the same remembered pager state, so both stay in step.
 */
package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.theme.BannerTheme
import app.compose.common.AnimatedProgressBar
import app.compose.common.HorizontalItemPager
import app.model.response.EventData
import app.tracking.PageInfo

class ProgressListSection(
    private val items: List<EventData>,
    private val theme: BannerTheme,
    private val color: Long,
    private val onNameChange: (String) -> Unit
) {

    private val styleState: PageInfo = PageInfo.BlankPage05

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke() {
        // An empty list draws nothing, which also keeps items.size from being zero in the progress
        // division below.
        if (items.isEmpty()) return

        val pagerState = rememberPagerState { items.size }

        HorizontalItemPager(
            items = items,
            pagerState = pagerState,
            pageSpacing = 8.dp,
            contentPadding = PaddingValues(horizontal = 45.dp)
        ) { _, data ->
            TrackRowContent(
                theme = theme,
                tint = color,
                styleState = styleState,
                onNameChange = onNameChange
            )(data)
        }

        // A single event gets a pager but no progress bar.
        if (items.size > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Progress is (page mod size + 1) / size, so it is never zero. With 4 events, page
                // 0 gives 0.25 and page 3 gives 1.0.
                AnimatedProgressBar(
                    progress = (pagerState.currentPage % items.size).inc()
                        .toFloat() / items.size,
                    modifier = Modifier
                        .width(160.dp)
                        .height(4.dp)
                )
            }
        }
    }
}
