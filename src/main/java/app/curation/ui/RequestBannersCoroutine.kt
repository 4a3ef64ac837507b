/*
 * Extension on the curation view model that loads the main banners for the current source type and
 * publishes them to screen state, turning paging off after a successful response.
 */
package app.curation.ui

import app.model.ApiResult
import app.model.response.BannersMainData
import app.search.ProductQuery
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StyleCurationViewModel.requestGetBanners() {
    val query = ProductQuery().apply {
        setParam("type", sourceType.value)
    }
    repository.fetchBannersMain(query.params).systemError().loading().collectLatest { result ->
        when (result) {
            is ApiResult.Success<*> -> {
                val response = result.data as BannersMainData?
                stateHolder.banners sendState { response?.data?.mainBanners ?: emptyList() }
                // Banners arrive in one response, so paging is switched off after any success,
                // even an empty one.
                enableMoreToLoad(false)
            }
            is ApiResult.Error -> setErrorState(result)
        }
    }
}
