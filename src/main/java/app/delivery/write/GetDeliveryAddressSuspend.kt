/*
 * Collects orderApi.fetchPaymentMethods through viewModel.loading and viewModel.systemError,
 * storing a successful payload in addressLiveData and calling enableMoreToLoad(false).
 */
package app.delivery.write

import app.model.ApiResult
import app.model.response.DeliveryAddressesData
import kotlinx.coroutines.flow.collectLatest

class GetDeliveryAddressSuspend(
    private val viewModel: DeliveryChangeListViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.orderApi.fetchPaymentMethods()
            .let(viewModel::loading)
            .let(viewModel::systemError)
            .collectLatest { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // A null payload is stored as null; a non-null payload of another type
                        // throws ClassCastException.
                        viewModel.addressLiveData.value = result.data as DeliveryAddressesData?
                        viewModel.enableMoreToLoad(false)
                    }

                    is ApiResult.Error -> viewModel.setErrorState(result, "getDeliveryAddress")
                    else -> Unit
                }
            }
    }
}
