/*
 * Click callback that sends the customer-header click event to the screen's view model.
 */
package app.delivery.detail

class CustomerHeaderClickHandler(
    private val screen: DeliveryDetailScreen
) : () -> Unit {
    override fun invoke() {
        screen.viewModel.sendEvent(DeliveryDetailContract.Event.CustomerHeaderClick)
    }
}
