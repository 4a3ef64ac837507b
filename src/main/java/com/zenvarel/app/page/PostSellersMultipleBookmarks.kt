/*
 * Bookmarks several sellers in one request, sending the trimmed seller numbers as an mdNos array.
 * For each seller the server lists as succeeded, the local table marks it as a bookmarked store
 * and a seller event is tracked. The store-done state is set after that loop, while an error
 * becomes the brand-bookmark error state.
 */
package com.zenvarel.app.page

import app.model.response.SellersMultipleBookmarksData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvarel.app.base.database.table.BookMarkDataTable
import app.model.ApiResult
import app.tracking.PageInfo

class PostSellersMultipleBookmarks(
    private val sellerNos: List<String>,
    private val viewModel: NoScreenRequestViewModel,
    private val bookmarkSource: PageInfo?,
    private val source: String?
) {

    suspend operator fun invoke() {
        val requestBody = JsonObject().apply {
            val jsonSellerNos = JsonArray().apply {
                sellerNos.forEach {
                    // Trimming strips surrounding whitespace, so " 42 " is sent as "42";
                    // duplicates stay, and an empty list sends an empty array.
                    val sellerNo = it.trim()
                    add(sellerNo)
                }
            }
            add("mdNos", jsonSellerNos)
        }

        val service = viewModel.repository.sendPayload(requestBody)
        val loading = viewModel.dialogLoading(service)
        val result = viewModel.systemError(loading)

        result.collect { it.run {
            when (this) {
                is ApiResult.Success<*> -> {
                    (data as SellersMultipleBookmarksData?)?.data?.successList?.forEach { sellerEntity ->
                        viewModel.dataManager.helper.firstTable.setBookMark(sellerEntity.id, true, BookMarkDataTable.BookMarkType.STORE)
                        // 업체 찜
                        viewModel.trackerService.trackSellerEvent(false, sellerEntity, bookmarkSource, null, source)
                    }

                    // Set even when no seller succeeded.
                    viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.SuccessState.StoreDoneState
                }
                is ApiResult.Error -> viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.ErrorState.BrandBookMark(this)
            }
        } }
    }
}
