/*
 * Fetches the address list through the view model's loading and system-error wrappers and passes
 * each emission to PointResultHandler.
 */
package app.order.payment

class PointRequestCoroutine(private val viewModel: OrderPaymentViewModel) {
    suspend fun invoke(): Any {
        viewModel.systemError(viewModel.loading(viewModel.orderApi.fetchAddressList()))
            .collect(PointResultHandler(viewModel))
        return Unit
    }
}
