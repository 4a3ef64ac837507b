/*
 * Click callback that sends the loading event to the screen's view model.
 */
package app.review3

class OnlyPhotoReviewClickRef(private val receiver: ProductReviewScreen) : () -> Unit {
    override operator fun invoke() {
        receiver.viewModel.sendEvent(ReviewEvent.ReviewEventLoading)
    }
}
