/*
 * Sends the address to orderApi.saveAddressBook, passing the result flow through
 * viewModel.dialogLoading and then viewModel.systemError before collecting it; success refreshes
 * the main delivery info and publishes the address in deletedAddress, while an error is recorded
 * under the key deleteDeliveryAddresses.
 */
package app.delivery.write

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

class DeleteDeliveryAddressesSuspend(
    private val viewModel: DeliveryChangeListViewModel,
    private val addressTable: DeliveryAddressesDataTable
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.orderApi.saveAddressBook(addressTable)
            .let(viewModel::dialogLoading)
            .let(viewModel::systemError)
            .collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // Launched in viewModelScope rather than awaited, so deletedAddress is set
                        // without waiting for the refresh to finish.
                        viewModel.viewModelScope.launch { GetMainDeliveryInfoSuspend(viewModel).invoke() }
                        viewModel.deletedAddress.value = addressTable
                    }
                    is ApiResult.Error -> viewModel.setErrorState(result, "deleteDeliveryAddresses")
                    else -> Unit
                }
            }
    }
}
