package com.zenvarel.app.page.main_my_page_frag

import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest

suspend fun MyPageViewModel.getMyBanners() {
    // collectLatest drops handling of an earlier result once a newer one arrives.
    loading(systemError(dataManager.fetchAppConfig())).collectLatest { result ->
        when (result) {
            is ApiResult.Success<*> -> {
                val data = result.data?.data
                // A missing response body and a missing payload both empty the list, so no stale
                // banners stay shown.
                if (result.data == null || data == null) {
                    clear(state.banners)
                } else {
                    addAll(state.banners, data.gnbMyBanners)
                }

                // Guests get no further banner pages
                if (isGuest()) {
                    enableMoreToLoad(false)
                }
            }

            is ApiResult.Error -> clear(state.banners)
            else -> {}
        }
    }
}
