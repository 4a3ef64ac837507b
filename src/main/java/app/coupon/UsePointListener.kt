/*
 * Sends the use-all-points toggle to the screen's view model as a UseAllPoint event.
 */
package app.coupon

import app.checkout.state.CheckoutEvent

class UsePointListener(private val receiver: OrderPaymentScreen) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        val event = CheckoutEvent.ViewEvent.UseAllPoint(booleanValue)
        receiver.viewModel.sendEvent(event)
    }
}
