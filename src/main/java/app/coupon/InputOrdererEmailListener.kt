/*
 * Sends every edit of the orderer email field to the view model as an Email event, passing the
 * whole TextFieldValue with its selection.
 */
package app.coupon

import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.state.CheckoutEvent

class InputOrdererEmailListener(private val receiver: OrderPaymentScreen) : (TextFieldValue) -> Unit {
    override fun invoke(p0: TextFieldValue) {
        val event = CheckoutEvent.ContactEvent.Email(p0)
        receiver.viewModel.sendEvent(event)
    }
}
