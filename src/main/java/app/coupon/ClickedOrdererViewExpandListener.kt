/*
 * Turns the orderer section's expand or collapse flag into an OrdererInfoExpanded event for the
 * screen's view model.
 */
package app.coupon

import app.checkout.state.CheckoutEvent

class ClickedOrdererViewExpandListener(private val receiver: OrderPaymentScreen) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        val event = CheckoutEvent.ViewEvent.OrdererInfoExpanded(booleanValue)
        receiver.viewModel.sendEvent(event)
    }
}
