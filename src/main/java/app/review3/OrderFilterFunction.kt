/*
 * Click handler that reads the current product filter when invoked and sends it to the view model
 * as an order-filter event.
 */
package app.review3

internal class OrderFilterFunction(
    private val screen: ProductReviewScreen
) : () -> Unit {
    override fun invoke() {
        val filter = screen.value(screen.viewModel.screenState().productFilter)
        screen.viewModel.sendEvent(
            ReviewEvent.OrderFilterEvent(filter)
        )
    }
}
