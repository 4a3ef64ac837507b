/*
 * Loads the first ten ranked products, offset 0 and limit 10, through metaRepository and exposes
 * them in bannerListState.
 */
package app.cart

import app.model.ApiResult
import app.model.response.StoreRankProductData
import app.search.ProductQuery

internal suspend fun CartListViewModel.RankingProductFetch() {
    val query = ProductQuery().apply {
        this.setIntParam(0, "offset")
        this.setIntParam(10, "limit")
    }.params
    val result = systemError(loading(metaRepository.updateMemberInfo(query)))
    result.collect {
        when (it) {
            is ApiResult.Success<*> -> {
                // A null response or null inner data sets the state to null.
                bannerListState.value = (it.data as StoreRankProductData?)?.data
            }
            is ApiResult.Error -> {
                setErrorState(it)
            }
        }
    }
}
