/*
 * Cancels a delivery order and turns the server's answer into view-model effects. execute runs the
 * repository's deleteDeliveryAddress call for the request's id, wrapped by the view model's
 * systemError and dialogLoading operators, and hands every emitted state to a private collector.
 * On success, the collector asks the view model to refresh that order. Error code "7063" shows a
 * fixed dialog, and every other outcome is ignored.
 */
package delivery

import app.model.ApiResult
import app.model.response.DeliveryListData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class PutOrdersCancelJob(
    private val request: DeliveryListData.DataEntity,
    private val viewModel: DeliveryListViewModel,
) {
    /**
     * This suspends until the flow completes. collectLatest cancels handling of an earlier state
     * once a newer one arrives.
     */
    suspend fun execute() {
        val id = request.id
        // with(viewModel) makes the block evaluate to the wrapped flow, which is then collected
        // below.
        with(viewModel) {
            orderRepository.deleteDeliveryAddress(id)
                .systemError()
                .dialogLoading()
        }.collectLatest(PutOrdersCancelCollector(viewModel, id)::emit)
    }

    //주문취소
    private class PutOrdersCancelCollector(
        private val viewModel: DeliveryListViewModel,
        private val id: String?
    ) : FlowCollector<Any?> {
        /**
         * States are typed Any?, so anything that is not an ApiResult falls to the empty else
         * branch.
         */
        override suspend fun emit(state: Any?) {
            when (state) {
                is ApiResult.Success<*> -> {
                    // Two effects are sent in this order: a no-op update, then a request to reload
                    // the same order by id.
                    viewModel.sendEffect {
                        DeliveryOrderEffect.OrderUpdateEffect.NoOpUpdate
                    }
                    viewModel.sendEffect {
                        DeliveryOrderEffect.OrderUpdateEffect.GetUpdatedOrderById(deliveryId = id)
                    }
                }
                is ApiResult.Error -> {
                    // Only code "7063" produces an effect. Other error codes are handled silently.
                    when (state.code) {
                        "7063" -> {
                            viewModel.sendEffect {
                                DeliveryOrderEffect.ShowErrorDialog(
                                    null,
                                    content = "은행 점검(23:50~00:10)으로\n주문취소가 일시적으로 불가능합니다.\n점검 이후 다시 시도해 주세요."
                                )
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
