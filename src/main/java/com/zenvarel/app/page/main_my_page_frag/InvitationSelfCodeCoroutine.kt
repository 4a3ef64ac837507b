package com.zenvarel.app.page.main_my_page_frag

import kotlinx.coroutines.flow.collectLatest
import app.model.ApiResult
import app.model.response.RecommendData

internal class InvitationSelfCodeCoroutine(private val viewModel: InvitationViewModel) {
    suspend fun invokeSuspend() {
        val shopApi = viewModel.shopApi
        val response = shopApi.fetchTermsAgreement()

        val flow = with(viewModel) { response.systemError() }
        // Success passes the data, which may be null, to the live data; errors set an error state
        // tagged getUserSelfRecommendCode.
        val block: suspend (Any?) -> Unit = { apiResult ->
            if (apiResult is ApiResult.Success<*>) {
                viewModel.recommendDataFlag.postValue(apiResult.data as RecommendData?)
            } else if (apiResult is ApiResult.Error) {
                viewModel.setErrorState(apiResult, "getUserSelfRecommendCode")
            }
        }
        flow.collectLatest(block)
    }
}
