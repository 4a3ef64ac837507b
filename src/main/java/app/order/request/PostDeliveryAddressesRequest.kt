package app.order.request

import app.model.ApiResult
import app.model.converter.DataModelConverter
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean

class PostDeliveryAddressesRequest(
    private val viewModel: ShopViewModel,
    private val deliveryAddressId: String,
    private val requestInfo: ShipAddressBean
) {
    suspend fun execute() {
        with(viewModel) {
            // A null request id and a null memo are sent as empty strings.
            val apiModel = repository.requestPayment(
                deliveryAddressId,
                requestInfo.currentDeliveryRequestId ?: "",
                requestInfo.deliveryMemo ?: ""
            )
            val apiService = dialogLoading(apiModel)
            systemError(apiService).collect { def ->
                when (def) {
                    is ApiResult.Success<*> -> {
                        val copyModel = DataModelConverter().convert(requestInfo)
                        // When the id is "5" or eventResult is null, the memo from requestInfo is
                        // kept unchanged.
                        if (copyModel != null && copyModel.currentDeliveryRequestId != "5")
                            eventResult.value?.let { v ->
                                // The memo takes the name of the matching delivery request, or stays empty.
                                copyModel.deliveryMemo = copyModel.currentDeliveryRequestId?.let { id ->
                                    v.deliveryRequests.find {
                                        it.requestId.equals(id)
                                    }
                                }?.requestName ?: ""
                            }
                        // This is set on success even when the conversion returns null.
                        listResult.value = copyModel
                    }
                    is ApiResult.Error -> {
                        // The tag names this call for the error state.
                        setErrorState(def, "postDeliveryAddressesIdRequestInfo")
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
