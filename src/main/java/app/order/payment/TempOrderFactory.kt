package app.order.payment

import app.checkout.state.CheckoutEffect

/**
 * Builds the payment-complete effect from the view model's params as they are at each call, not at
 * construction.
 */
class TempOrderFactory(
    private val checkOutId: String?, private val viewModel: OrderPaymentViewModel
) : Function0<Any> {
    override fun invoke(): Any {
        return CheckoutEffect.PaymentEffect.PaymentCompleteEffect(
            checkOutId,
            viewModel.commonParams,
            viewModel.productParams,
            viewModel.analyticsData
        )
    }
}
