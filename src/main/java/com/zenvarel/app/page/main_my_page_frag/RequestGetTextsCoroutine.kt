/*
 * Requests the texts of type admin and caches the returned service-center data in the view model's
 * data table. The response flow passes through systemError before collection, and a failed result
 * causes no further action here.
 */
package com.zenvarel.app.page.main_my_page_frag

import kotlinx.coroutines.flow.collectLatest
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import app.model.ApiResult
import app.search.ProductQuery as RequestFilter
import kotlinx.coroutines.flow.Flow

internal class RequestGetTextsCoroutine(private val viewModel: CustomerCenterViewModel) {
    suspend fun invokeSuspend() {
        val requestFilter = RequestFilter()
        requestFilter.addParam("type", "admin")

        val requestMap = requestFilter.params

        @Suppress("UNCHECKED_CAST")
        val response = viewModel.couponApi.fetchTexts(requestMap) as Flow<ApiResult<TextsData>>

        val flow = viewModel.systemError(response)
        val block: suspend (ApiResult<TextsData>) -> Unit = { apiResult ->
            if (apiResult is ApiResult.Success) {
                // A success with null data or no service_center saves nothing, so the cached value
                // stays as it was.
                apiResult.data?.data
                    ?.service_center
                    ?.let { viewModel.dataManager.dataTable.saveServiceCenter(it) }
            } else {
                val isError = apiResult is ApiResult.Error
            }
        }
        flow.collectLatest(block)
    }
}
