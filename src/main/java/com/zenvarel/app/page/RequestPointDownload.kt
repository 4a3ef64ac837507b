/*
 * Runs the couponRepository call with the given source under the loading dialog and system-error
 * handling, setting the point-done state on success and the point error state on failure.
 */
package com.zenvarel.app.page

import app.model.ApiResult

class RequestPointDownload(
    private val viewModel: NoScreenRequestViewModel,
    private val source: String?
) {

    suspend operator fun invoke() {
        val service = viewModel.couponRepository.setDefaultAddress(source)
        val loading = viewModel.dialogLoading(service)
        val result = viewModel.systemError(loading)

        result.collect { it.run {
            when (this) {
                is ApiResult.Success<*> -> viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.SuccessState.PointDoneState
                is ApiResult.Error -> viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.ErrorState.Point(this)
            }
        } }
    }
}
