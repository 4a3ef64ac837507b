/*
 * Composable lazy-list item that shows review statistics for the given count and statistics bean.
 */
package app.review3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.StatisticsBean
import app.review.ui.ReviewStatistics

class ReviewItem(
    private val screen: ProductReviewScreen,
    private val reviewCount: Int,
    private val reviewSection: StatisticsBean
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The extra wearing sensations are shown only when the view model reports photo-only as
        // checked.
        ReviewStatistics(showWearingSensations = screen.viewModel.isPhotoOnlyChecked(),
            reviewCount = reviewCount,
            statistics = reviewSection
        )
    }
}
