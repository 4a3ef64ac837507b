/*
 * Sends the chosen delivery address id, request id and memo through the view model's repository,
 * then collects the loading- and error-wrapped result. On success it publishes a copy of the
 * address info to listResult, refilling its memo from the matching delivery request in
 * eventResult. On error it hands the result to setErrorState.
 */
package app.order.request

import app.model.ApiResult
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean

class PostDeliveryAddressesRequest(
    private val viewModel: ShopViewModel,
    private val deliveryAddressId: String,
    private val requestInfo: ShipAddressBean
) {
    suspend fun execute() {
        with(viewModel) {
            // A null request id or memo is sent as an empty string, so the call always gets
            // non-null arguments.
            val apiModel = repository.requestPayment(
                deliveryAddressId,
                requestInfo.current_delivery_request_id ?: "",
                requestInfo.delivery_memo ?: ""
            )
            val apiService = dialogLoading(apiModel)
            systemError(apiService).collect { def ->
                when (def) {
                    is ApiResult.Success<*> -> {
                        // The memo rewrite below goes into this copy, and the copy is what gets
                        // published.
                        val copyModel = requestInfo.copy()
                        // When the id is "5", or eventResult holds no value, the memo keeps the
                        // text that was sent.
                        if (copyModel.current_delivery_request_id != "5")
                            eventResult.value?.let { v ->
                                // The memo takes the name of the matching delivery request, or stays empty.
                                copyModel.delivery_memo = copyModel.current_delivery_request_id?.let { id ->
                                    v.delivery_requests.find {
                                        // Example: id "2" with requests [{id "2", name "Door"}]
                                        // sets the memo to "Door"; with no match it becomes empty.
                                        it.id.equals(id)
                                    }
                                }?.name ?: ""
                            }
                        // This is set on every success.
                        listResult.value = copyModel
                    }
                    is ApiResult.Error -> {
                        // The second argument is passed along with the error result to
                        // setErrorState.
                        setErrorState(def, "postDeliveryAddressesIdRequestInfo")
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
