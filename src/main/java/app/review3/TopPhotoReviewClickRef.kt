package app.review3

import app.model.response.PhotoReviewBean

internal class TopPhotoReviewClickRef(
    val receiver: ProductReviewScreen,
) : (Int, List<PhotoReviewBean>) -> Unit {
    /**
     * handleEvents turns this event into a TopReviewClick with fromReviewList set to false.
     */
    override fun invoke(p1: Int, p2: List<PhotoReviewBean>) {
        receiver.viewModel.sendEvent(ReviewEvent.TopPhotoReviewClickEvent(p1, p2))
    }

}
