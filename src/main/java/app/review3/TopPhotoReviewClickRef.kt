/*
 * Forwards a tap on a top photo review to the screen's view model as a TopPhotoReviewClickEvent
 * carrying the tapped position and the list.
 */
package app.review3

import app.model.response.PhotoReviewBean

internal class TopPhotoReviewClickRef(
    val receiver: ProductReviewScreen,
) : (Int, List<PhotoReviewBean>) -> Unit {
    override fun invoke(position: Int, photoReviews: List<PhotoReviewBean>) {
        receiver.viewModel.sendEvent(ReviewEvent.TopPhotoReviewClickEvent(position, photoReviews))
    }

}
