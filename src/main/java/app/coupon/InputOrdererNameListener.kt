/*
 * Sends every edit of the orderer name field to the view model as a Name event, passing the whole
 * TextFieldValue with its selection.
 */
package app.coupon

import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.state.CheckoutEvent

class InputOrdererNameListener(
    private val receiver: OrderPaymentScreen
) : Function1<TextFieldValue, Unit> {
    override fun invoke(p0: TextFieldValue) {
        val event = CheckoutEvent.ContactEvent.Name(p0)
        receiver.viewModel.sendEvent(event)
    }
}
