/*
 * Turns each value from the add-address flow into view model state: a success stores its data in
 * postDeliveryResult, and an error goes to setErrorState.
 */
package app.delivery.write

import app.model.ApiResult
import app.model.response.DeliveryAddressesData

class PostDeliveryResultCollector(
    private val viewModel: DeliveryWriteViewModel
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // Values that are neither Success nor Error are ignored.
        when (value) {
            is ApiResult.Success<*> -> {
                // Null data passes the cast, but data of any other type throws ClassCastException.
                viewModel.postDeliveryResult.value = value.data as DeliveryAddressesData?
            }
            is ApiResult.Error -> {
                viewModel.setErrorState(value, "postDeliveryAddresses")
            }
        }
    }
}
