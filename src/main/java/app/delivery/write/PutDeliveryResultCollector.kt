package app.delivery.write

import app.model.ApiResult

class PutDeliveryResultCollector(
    private val viewModel: DeliveryWriteViewModel
) : suspend (ApiResult) -> Unit {
    override suspend fun invoke(value: ApiResult) {
        when (value) {
            is ApiResult.Success -> {
                viewModel.putDeliveryResult.value = value.data
            }
            is ApiResult.Error -> {
                // This tag differs from the post collector's, so the two requests' errors stay
                // distinguishable.
                viewModel.setErrorState(value, "putDeliveryAddresses")
            }
        }
    }
}
