/*
 * Sends the chosen pay type to the view model as a PaymentType event, and PaymentMethodItem uses
 * it as the click handler.
 */
package app.coupon

import app.checkout.state.CheckoutEvent
import app.model.response.OrderTemporaryData

class PaymentClickListener(private val receiver: OrderPaymentScreen) : (OrderTemporaryData.DataEntity.PayType) -> Unit {
    override fun invoke(type: OrderTemporaryData.DataEntity.PayType) {
        val event = CheckoutEvent.ViewEvent.PaymentType(type)
        receiver.viewModel.sendEvent(event)
    }
}
