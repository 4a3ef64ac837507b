package app.coupon

import app.checkout.state.CheckoutEvent
import app.model.response.OrderTemporaryData

class PaymentClickListener(private val receiver: OrderPaymentScreen) : (OrderTemporaryData.DataEntity.TYPE_PAY) -> Unit {
    /**
     * The selected payment type is forwarded to the view model as PaymentType.
     */
    override fun invoke(type: OrderTemporaryData.DataEntity.TYPE_PAY) {
        val event = CheckoutEvent.ViewEvent.PaymentType(type)
        receiver.viewModel.sendEvent(event)
    }
}
