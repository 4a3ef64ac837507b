/*
 * Reads the cart count from the repository and feeds it to the view model's alarm count; a failed
 * fetch is only logged.
 */
package app.page

import app.error.toErrorInfo
import app.model.ApiResult
import app.model.response.CartResponse
import logging.Logger
import kotlinx.coroutines.flow.collectLatest

suspend fun getAlarmNewCount(viewModel: MainViewModel) {
    viewModel.storeRepository.fetchCartCount().collectLatest {
        when (it) {
            is ApiResult.Success<*> -> {
                // A null response, null data or null count sets the alarm count to 0.
                viewModel.setFlowAlarmCount((it.data as CartResponse?)?.data?.count ?: 0)
            }
            is ApiResult.Error -> {
                val errorInfo = it.toErrorInfo()
                Logger.e(errorInfo.message)
            }
        }
    }
}
