/*
 * Passes the focused field's string key to the screen's view model as a FreeFocus event.
 */
package app.coupon

import app.checkout.state.CheckoutEvent

class FreeFocusListener(private val receiver: OrderPaymentScreen) : (String) -> Unit {
    override fun invoke(p0: String) {
        val event = CheckoutEvent.FocusEvent.FreeFocus(p0)
        receiver.viewModel.sendEvent(event)
    }
}
