/*
 * Click handler that sends the ShowAllReviewsEvent object to the view model.
 */
package app.review3

internal class ShowAllReviewClickFunction(
    private val screen: ProductReviewScreen
) : () -> Unit {
    override fun invoke() {
        screen.viewModel.sendEvent(ReviewEvent.ShowAllReviewsEvent)
    }
}
