/*
 * Sends the edited address to orderApi.updateDeliveryAddress with the same dialogLoading then
 * systemError wrapping as the delete flow; success refreshes main delivery info and sets putResult
 * to the fixed marker putDeliveryAddresses, and an error is stored via setErrorState under that
 * same key.
 */
package app.delivery.write

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

class PutDeliveryAddressesSuspend(
    private val viewModel: DeliveryChangeListViewModel,
    private val addressTable: DeliveryAddressesDataTable
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.orderApi.updateDeliveryAddress(addressTable)
            .let(viewModel::dialogLoading)
            .let(viewModel::systemError)
            .collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // The refresh runs as its own coroutine in viewModelScope, so putResult is
                        // set without waiting for it.
                        viewModel.viewModelScope.launch { GetMainDeliveryInfoSuspend(viewModel).invoke() }
                        viewModel.putResult.value = "putDeliveryAddresses"
                    }
                    is ApiResult.Error -> viewModel.setErrorState(result, "putDeliveryAddresses")
                    else -> Unit
                }
            }
    }
}
