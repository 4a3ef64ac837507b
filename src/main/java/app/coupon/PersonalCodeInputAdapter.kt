/*
 * Passes each TextFieldValue from the input to the screen's view model as a PersonalCode contact
 * event.
 */
package app.coupon

import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.state.CheckoutEvent

class PersonalCodeInputAdapter(
    private val receiver: OrderPaymentScreen
) : (TextFieldValue) -> Unit {
    override fun invoke(p1: TextFieldValue) {
        receiver.viewModel.sendEvent(
            CheckoutEvent.ContactEvent.PersonalCode(
                p1
            )
        )
    }
}
