/*
 * Click callback that sends the more-photo-review event to the screen's view model.
 */
package app.review3

class MorePhotoReviewClickRef(private val receiver: ProductReviewScreen) : () -> Unit {

    override fun invoke() {
        receiver.viewModel.sendEvent(ReviewEvent.ReviewEventMorePhotoReview)
    }
}
