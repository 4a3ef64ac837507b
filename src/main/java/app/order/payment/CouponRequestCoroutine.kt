/*
 * Requests a coupon exchange for the view model's product, quantity and delivery code, wraps the
 * call in the loading and system-error wrappers, and passes each emission to CouponResultHandler.
 */
package app.order.payment

class CouponRequestCoroutine(
    private val viewModel: OrderPaymentViewModel
) {
    suspend fun invoke(): Any {
        // When productId is null no request is made; either way the function returns Unit.
        viewModel.productId?.let {
            viewModel.systemError(
                viewModel.loading(
                    viewModel.orderApi.requestExchange(
                        "order", it,
                        viewModel.qty, viewModel.deliveryCode
                    )
                )
            )
                .collect(CouponResultHandler(viewModel))
        }
        return Unit
    }
}
