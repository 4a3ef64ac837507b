/*
 * Builds the sticky filter header for the review list. It is a full-width bar on the brand
 * background that puts the review filter bar beside the sort control from BottomBarContent.
 */
package app.review3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import px.BrandColors
import androidx.compose.foundation.lazy.LazyListState
import app.compose.common.FilterLayout

// 스티키 헤더 Content


internal class StickyHeaderContent(
    private val state: ReviewScreenState,
    private val screen: ProductReviewScreen,
    private val theme: LazyListState
) {
    /**
     * ReviewFilterBar(...) returns something callable that the leading slot invokes at once with
     * (). The screen goes in as viewModel and the state as filter.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The photo-only toggle leads and the sort order trails; the header stays 56dp tall.
        FilterLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(BrandColors.background),
            leading = {
                ReviewFilterBar(
                    viewModel = screen,
                    filter = state
                )()
            },
            trailing = {
                BottomBarContent(screen).invoke()
            }
        )
    }
}
