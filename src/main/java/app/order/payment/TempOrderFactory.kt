/*
 * Builds the payment-complete effect for a checkout id. The view model's common params, product
 * params and analytics data are read each time it is invoked, not at construction.
 */
package app.order.payment

import app.checkout.state.CheckoutEffect

class TempOrderFactory(
    private val checkOutId: String, private val viewModel: OrderPaymentViewModel
) : Function0<CheckoutEffect> {
    override fun invoke(): CheckoutEffect {
        return CheckoutEffect.PaymentEffect.PaymentCompleteActivity(
            checkOutId,
            viewModel.commonParams,
            viewModel.productParams,
            viewModel.analyticsData
        )
    }
}
