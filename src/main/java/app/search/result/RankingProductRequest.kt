/*
 * Fetches ranking products from offset zero with a limit of ten, publishes them to the
 * ranking-products state and stops further paging, while an error result sets the error state.
 */
package app.search.result

import app.model.ApiResult
import app.search.RequestFilter
import com.airbnb.epoxy.w

internal suspend fun SearchResultViewModel.requestRankingProduct() {

    val query = RequestFilter().apply {
        setIntParam(0, "offset")
        setIntParam(10, "limit")
    }

    productsUseCase.invoke(query.hashMap())
        .loading()
        .systemError().w { res ->
            when (res) {
                is ApiResult.Success -> {
                    val product = res.data?.data
                    // Null data is published as an empty list.
                    sendState(screenState.rankingProducts) { product ?: emptyList() }
                    enableMoreToLoad(false)
                }

                is ApiResult.Error -> setErrorState(res)
            }
        }
}
