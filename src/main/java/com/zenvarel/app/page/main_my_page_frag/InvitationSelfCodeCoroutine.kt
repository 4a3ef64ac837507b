/*
 * Fetches the user's own recommend code and collects the result: a success stores its data in
 * recommendDataFlag, and an error is passed to setErrorState tagged getUserSelfRecommendCode.
 */
package com.zenvarel.app.page.main_my_page_frag

import kotlinx.coroutines.flow.collectLatest
import app.model.ApiResult
import kotlinx.coroutines.flow.Flow

internal class InvitationSelfCodeCoroutine(private val viewModel: InvitationViewModel) {
    suspend fun invokeSuspend() {
        val shopApi = viewModel.shopApi
        @Suppress("UNCHECKED_CAST") val response = shopApi.fetchRecommendCode() as Flow<ApiResult<MembersData>>

        val flow = viewModel.systemError(response)
        val block: suspend (ApiResult<MembersData>) -> Unit = { apiResult ->
            if (apiResult is ApiResult.Success) {
                viewModel.recommendDataFlag.value = apiResult.data
            } else if (apiResult is ApiResult.Error) {
                viewModel.setErrorState(apiResult, "getUserSelfRecommendCode")
            }
        }
        // collectLatest cancels an unfinished block when a newer result arrives, and this call
        // suspends until the flow completes.
        flow.collectLatest(block)
    }
}
