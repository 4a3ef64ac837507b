/*
 * Passes each Boolean it receives to the screen's view model as an ApplyPersonalCode view event.
 */
package app.coupon

import app.checkout.state.CheckoutEvent

class ClickIsApplyAdapter(
    private val receiver: OrderPaymentScreen
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        receiver.viewModel.sendEvent(
            CheckoutEvent.ViewEvent.ApplyPersonalCode(
                isValid
            )
        )
    }
}
