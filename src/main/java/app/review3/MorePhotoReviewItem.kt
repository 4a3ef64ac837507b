/*
 * Renders a lazy-list item showing the photo review strip, built from a review metadata bean and a
 * list of photo reviews. The total count comes from the metadata's photo review count, not from
 * the list's size.
 */
package app.review3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.PhotoReviewBean
import app.model.response.ReviewMetaData
import app.review.ui.PhotoReviewList

class MorePhotoReviewItem(
    private val state: ReviewMetaData.DataBean,
    private val reviewItems: List<PhotoReviewBean>,
    private val viewModel: ProductReviewScreen
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Each click reference wraps the same screen and sends its own event through the screen's
        // view model.
        PhotoReviewList(
            totalCount = state.photo_review_count,
            photoReviewList = reviewItems,
            topPhotoReviewClickListener = TopPhotoReviewClickRef(viewModel),
            morePhotoReviewClickListener = MorePhotoReviewClickRef(viewModel)
        )
    }
}
