/*
 * Composable filter bar whose checkbox shows the photo-only state and whose click sends the
 * screen's loading event.
 */
package app.review3

import androidx.compose.runtime.Composable
import app.compose.common.PhotoReviewFilter

class ReviewFilterBar(
    private val viewModel: ProductReviewScreen,
    private val filter: ReviewScreenState
) {
    @Composable
    operator fun invoke() {
        PhotoReviewFilter(
            onlyPhotoReviewClickListener = OnlyPhotoReviewClickRef(viewModel),
            checked = viewModel.value(filter.isOnlyPhotoReview)
        )
    }
}
