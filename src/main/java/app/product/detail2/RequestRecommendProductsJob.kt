/*
 * Fetches curation products recommended for the current product, using the given query's params
 * with loading and system-error handling. It puts the resulting list into the recommendProducts
 * view state.
 */
package app.product.detail2

import app.model.ApiResult
import app.model.response.ProductListData
import app.search.ProductQuery

class RequestRecommendProductsJob(
    private val viewModel: ProductDetailViewModel,
    private val requestFilter: ProductQuery,
) {

    suspend operator fun invoke() {
        with(viewModel) {
            initialParams.fetchRecommendCurationProducts(
                productId,
                requestFilter.params,
            ).loading().systemError()
        }.collect {
            if (it is ApiResult.Success<*>) {
                with(viewModel) {
                    // A null response or a null list is stored as an empty list.
                    viewState.recommendProducts sendState { _ ->
                        ((it.data) as ProductListData?)?.data ?: emptyList()
                    }
                }
                // Loading more is disabled after a success, and the error branch does the same.
                viewModel.enableMoreToLoad(false)
            } else if (it is ApiResult.Error) {
                // An error clears the list rather than keeping earlier results.
                with(viewModel) {
                    viewState.recommendProducts sendState {
                        emptyList()
                    }
                }
                viewModel.enableMoreToLoad(false)
            }
        }
    }
}
