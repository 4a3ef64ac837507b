/*
 * Sends every edit of the orderer phone field to the view model as a PhoneNumber event, passing
 * the whole TextFieldValue with its selection.
 */
package app.coupon

import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.state.CheckoutEvent

class InputOrdererPhoneNumberListener(private val receiver: OrderPaymentScreen) : (TextFieldValue) -> Unit {
    override fun invoke(p0: TextFieldValue) {
        val event = CheckoutEvent.ContactEvent.PhoneNumber(p0)
        receiver.viewModel.sendEvent(event)
    }
}
