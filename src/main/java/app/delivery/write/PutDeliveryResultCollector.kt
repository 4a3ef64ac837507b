/*
 * Turns each value from the update-address flow into view model state: a success stores its data
 * in putDeliveryResult, and an error goes to setErrorState.
 */
package app.delivery.write

import app.model.ApiResult
import app.model.response.GuestDeliveryAddressesData

class PutDeliveryResultCollector(
    private val viewModel: DeliveryWriteViewModel
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // Values that are neither Success nor Error are ignored.
        when (value) {
            is ApiResult.Success<*> -> {
                // Null data passes the cast, but data that is not GuestDeliveryAddressesData
                // throws ClassCastException.
                viewModel.putDeliveryResult.value = value.data as GuestDeliveryAddressesData?
            }
            is ApiResult.Error -> {
                viewModel.setErrorState(value, "putDeliveryAddresses")
            }
        }
    }
}
