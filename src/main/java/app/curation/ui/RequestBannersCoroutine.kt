package app.curation.ui

import app.model.ApiResult
import app.search.ProductQuery
import kotlinx.coroutines.flow.collectLatest

/**
 * Single request with no paging. Paging is turned off after a successful response.
 */
internal suspend fun StyleCurationViewModel.requestGetBanners() {
    val query = ProductQuery().apply {
        setParam("type", sourceType.type)
    }
    repository.fetchFavoriteList(query.bannerRequestFilter).systemError().loading().collectLatest { result ->
        when (result) {
            is ApiResult.Success -> {
                val response = result.data
                // A null response or data shows an empty banner list.
                sendState(stateHolder.banners) { response?.data?.mainBanners ?: emptyList() }
                enableMoreToLoad(false)
            }
            is ApiResult.Error -> setErrorState(result)
        }
    }
}
