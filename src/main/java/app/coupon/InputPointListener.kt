/*
 * Forwards every edit of the point amount field to the view model as a Point contact event, and
 * PointFieldItem wires it to PointInfo.
 */
package app.coupon

import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.state.CheckoutEvent

class InputPointListener(
    private val receiver: OrderPaymentScreen
) : Function1<TextFieldValue, Unit> {
    override fun invoke(it: TextFieldValue) {
        val event = CheckoutEvent.ContactEvent.Point(it)
        receiver.viewModel.sendEvent(event)
    }
}
