package com.zenvarel.app.page.main_my_page_frag

import kotlinx.coroutines.flow.collectLatest
import model.ApiResult

internal class InvitationSelfCodeCoroutine(private val viewModel: InvitationViewModel) {
    suspend fun invokeSuspend() {
        val shopApi = viewModel.shopApi
        val response = shopApi.fetchTermsAgreement()

        val flow = viewModel.systemError(response)
        // Success passes the data, which may be null, to the live data; errors set an error state
        // tagged getUserSelfRecommendCode.
        val block: suspend (ApiResult<MembersData>) -> Unit = { apiResult ->
            if (apiResult is ApiResult.Success) {
                (viewModel.liveData as androidx.lifecycle.c0_2<MembersData?>).k(apiResult.data)
            } else if (apiResult is ApiResult.Error) {
                viewModel.setErrorState(apiResult, "getUserSelfRecommendCode")
            }
        }
        flow.collectLatest(block)
    }
}
