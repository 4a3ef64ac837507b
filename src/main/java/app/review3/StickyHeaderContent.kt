package app.review3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.banner.BannerTheme

// 스티키 헤더 Content


internal class StickyHeaderContent(
    private val state: ReviewScreenState,
    private val screen: ProductReviewScreen,
    private val theme: BannerTheme
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // FilterLayout receives theme.listState with both row variants; the header stays 56dp tall
        // for either.
        FilterLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(BrandColors.background),
            listState = theme.listState,
            singleRowContent = {
                ReviewFilterBar(
                    viewModel = screen,
                    viewModelState = state
                )
            },
            multiRowContent = {
                BottomBarContent(screen).invoke()
            }
        )
    }
}
