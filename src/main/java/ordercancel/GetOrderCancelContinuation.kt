/*
 * Fetches the cancel details for one order detail and writes them into the select view model.
 * invoke wraps the request in the view model's loading and system-error flows, then hands each
 * emitted value to a handler. On success the handler sets isRequestable and cancelData and turns
 * off further loading; on error it records an error state.
 */
package ordercancel

import kotlinx.coroutines.flow.collectLatest
import app.model.response.OrderRequestCancelData
import app.model.ApiResult

class GetOrderCancelContinuation(
    private val viewModel: OrderCancelSelectViewModel,
    private val orderDetailId: String,
) {
    suspend operator fun invoke() {
        val orderApi = viewModel.orderApi
        val result = orderApi.fetchDefaultAddress(orderDetailId)

        // collectLatest cancels an unfinished handle call when a newer value arrives, and invoke
        // suspends until the flow completes.
        viewModel.systemError(viewModel.loading(result))
            .collectLatest {
                GetOrderCancelResultHandler(viewModel).handle(it)
            }
    }

    private class GetOrderCancelResultHandler(private val viewModel: OrderCancelSelectViewModel) {

        suspend fun handle(result: Any?) {
            // Any other value, including null, matches neither branch and changes nothing.
            when (result) {
                is ApiResult.Success<*> -> {
                    val orderDetail = result.data as OrderRequestCancelData?
                    with(orderDetail?.data) {
                        // Cancellation is not allowed when the cancel type is 5
                        val showAlert = this?.cancel?.type == 5
                        // With type 5, showAlert is true and isRequestable becomes false. A null
                        // body or cancel gives true.
                        viewModel.isRequestable = !showAlert
                        viewModel.cancelData.value = this
                        viewModel.enableMoreToLoad(false)
                    }
                }

                is ApiResult.Error -> {
                    viewModel.setErrorState(result, viewModel.getOrdersDetailByOrderDetailIdCancel)
                }
            }
        }
    }
}
