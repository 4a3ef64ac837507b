/*
 * Fetches orderApi.fetchCheckoutAddress through viewModel.systemError and, on success, unwraps the
 * nested data field into mainDeliveryInfo and calls trackerService.appInitializer(); errors are
 * only logged, not passed to setErrorState. Both the delete and put flows launch it after a
 * successful write.
 */
package app.delivery.write

import logging.Logger
import app.model.ApiResult
import app.model.response.TodayDeliveryInfoData
import kotlinx.coroutines.flow.collectLatest

class GetMainDeliveryInfoSuspend(
    private val viewModel: DeliveryChangeListViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.orderApi.fetchCheckoutAddress()
            .let(viewModel::systemError)
            .collectLatest { response ->
                when (response) {
                    is ApiResult.Success<*> -> {
                        // Integer division gives whole seconds, for example 12345 ms logs as 12.
                        Logger.debug("success : ${response.data}, ${System.currentTimeMillis() / 1000}")
                        val checkoutAddressModel = response.data as TodayDeliveryInfoData?
                        val addressInfoModel = checkoutAddressModel?.data
                        // A null outer or inner payload leaves mainDeliveryInfo unchanged.
                        if (addressInfoModel != null) {
                            viewModel.mainDeliveryInfo.value = addressInfoModel
                            viewModel.trackerService.appInitializer()
                        }
                    }

                    is ApiResult.Error -> Logger.error("errorData ${response.message}")
                    else -> Unit
                }
            }
    }
}
