package app.page

import app.error.toErrorInfo
import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest

suspend fun getAlarmNewCount(viewModel: MainViewModel) {
    viewModel.storeRepository.fetchCartCount().collectLatest {
        when (it) {
            is ApiResult.Success -> {
                // Missing data or count sets 0; errors are only logged and leave the count
                // unchanged.
                viewModel.setFlowAlarmCount(it.data?.data?.count ?: 0)
            }
            is ApiResult.Error -> {
                val errorInfo = it.toErrorInfo()
                fz.d_2.e(errorInfo.message)
            }
        }
    }
}
