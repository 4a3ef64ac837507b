/*
 * Draws one review row of the lazy list from the review at the given index. It also passes the
 * whole list, so the row's click handlers can send events that hold both the index and the list.
 */
package app.review3

import app.review.ui.ReviewList
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.PhotoReviewBean

// ================= LazyColumn Content =================


internal class ReviewItemsContent(
    private val reviews: List<PhotoReviewBean>,
    private val screen: ProductReviewScreen
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // An index outside the list gives null, so that slot draws nothing instead of throwing.
        val review = reviews.getOrNull(index)
        if (review != null) {
            // Only the first row drops the top gap: index 0 gets 0dp and index 3 gets 16dp. The
            // product-details flag follows the view model's photo-only check.
            ReviewList(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = if (index == 0) 0.dp else 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                showProductDetails = screen.viewModel.isPhotoOnlyChecked(),
                index = index,
                reviewData = review,
                reviewList = reviews,
                reviewImageClickListener = ReviewImageClickLambda(screen),
                reportClickListener = ReportClickLambda(screen),
                singleReviewClickListener = SingleReviewClickLambda(screen)
            )
        }
    }
}
