/*
 * Fetches the user's banners from shopApi as a flow and mirrors each result into uiState.banners:
 * a success with a payload passes its gnbMyBanners to addAll, and an error or empty success clears
 * the list. collectLatest cancels handling of an older result when a newer one arrives.
 */
package com.zenvarel.app.page.main_my_page_frag

import app.model.ApiResult
import app.model.response.MyBannersData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun MyPageViewModel.getMyBanners() {
    @Suppress("UNCHECKED_CAST")
    (shopApi.fetchMyBanners() as Flow<ApiResult<MyBannersData>>).systemError().loading().collectLatest { result ->
        when (result) {
            is ApiResult.Success -> {
                val data = result.data?.data
                // Either the outer response or its inner data being null counts as no banners, so
                // the list is cleared rather than left holding earlier entries.
                if (result.data == null || data == null) {
                    clear(uiState.banners)
                } else {
                    addAll(uiState.banners, data.gnbMyBanners)
                }

                // Guests get no further banner pages
                if (isGuest) {
                    enableMoreToLoad(false)
                }
            }

            is ApiResult.Error -> clear(uiState.banners)
            else -> {}
        }
    }
}
