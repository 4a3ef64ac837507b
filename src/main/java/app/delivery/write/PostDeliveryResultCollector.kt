package app.delivery.write

import app.model.ApiResult

class PostDeliveryResultCollector(
    private val viewModel: DeliveryWriteViewModel
) : suspend (ApiResult) -> Unit {
    override suspend fun invoke(value: ApiResult) {
        when (value) {
            is ApiResult.Success -> {
                viewModel.postDeliveryResult.value = value.data
            }
            is ApiResult.Error -> {
                // This tag differs from the put collector's, so the two requests' errors stay
                // distinguishable.
                viewModel.setErrorState(value, "postDeliveryAddresses")
            }
        }
    }
}
