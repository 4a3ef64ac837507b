/*
 * Passes each Boolean it receives to the screen's view model as a GotoApplyPersonalCode view
 * event.
 */
package app.coupon

import app.checkout.state.CheckoutEvent

class ClickGotoApplyAdapter(
    private val receiver: OrderPaymentScreen
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.viewModel.sendEvent(
            CheckoutEvent.ViewEvent.GotoApplyPersonalCode(
                p1
            )
        )
    }
}
