package app.product.detail2

import app.model.ApiResult
import app.model.response.ProductListData
import app.search.ProductQuery
import com.airbnb.epoxy.m0_2

class RequestRecommendProductsJob(
    private val viewModel: ProductDetailViewModel,
    private val requestFilter: ProductQuery,
) {

    suspend operator fun invoke() {
        m0_2.w(
            viewModel.systemError(
                viewModel.loading(
                    viewModel.initialParams.updateWishItem(
                        viewModel.productId,
                        requestFilter.params,
                    )
                )
            )
        ) {
            // Success and Error both turn off further loading. On Error, the list is replaced with
            // an empty one.
            if (this is ApiResult.Success<*>) {
                // A null body or a null products list gives an empty list.
                viewModel.sendState(viewModel.viewState.recommendProducts) {
                    ((this@w.data) as ProductListData?)?.products ?: emptyList()
                }
                viewModel.enableMoreToLoad(false)
            } else if (this is ApiResult.Error) {
                viewModel.sendState(viewModel.viewState.recommendProducts) {
                    emptyList()
                }
                viewModel.enableMoreToLoad(false)
            }
        }
    }
}
