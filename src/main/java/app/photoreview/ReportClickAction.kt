/*
 * Sends a ReviewImage click event for this index and review to the screen's view model. It does
 * this only when productId is non-empty and the review is present.
 */
package app.photoreview

import app.model.response.PhotoReviewBean

class ReportClickAction(private val productId: String?, private val review: PhotoReviewBean?, private val owner: PhotoReviewDetailScreen, private val index: Int) :
    Function0<Unit> {
    override fun invoke() {
        if (!productId.isNullOrEmpty()) {
            if (review != null) {
                owner.viewModel.sendEvent(ReviewUiEvent.ReviewClickEvent.ReviewImage(index, review))
            }
        }
    }
}
