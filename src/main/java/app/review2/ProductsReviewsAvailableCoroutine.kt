package app.review2

import app.model.ApiResult
import app.model.response.ReviewIsAvailableData
import app.model.response.ReviewWriteData
import app.search.ProductQuery
import kotlinx.coroutines.flow.FlowCollector

/**
 * The request result goes through the dialog-loading flow, so progress is shown while it runs.
 */
suspend fun Pager_MyReviewWriteItemViewModel.getProductsReviewsIsAvailable(memberKey: String, query: ProductQuery, reviewWriteData: ReviewWriteData) {
    val result = systemError(repository.getProductsReviewsIsAvailable(memberKey, query.params))
    dialogLoading(result).collect(ProductsReviewsResultCollector(this, reviewWriteData))
}

private class ProductsReviewsResultCollector(private val viewModel: Pager_MyReviewWriteItemViewModel, private val reviewWriteData: ReviewWriteData) : FlowCollector<ApiResult<ReviewIsAvailableData>> {
    override suspend fun emit(value: ApiResult<ReviewIsAvailableData>) {
        when (value) {
            is ApiResult.Success -> {
                // A success with no inner data emits nothing. Otherwise the answer is paired with
                // the item that was checked.
                value.data?.data?.also { viewModel.selectedPair.j(Pair(it, reviewWriteData)) }
            }
            is ApiResult.Error -> {
                viewModel.setErrorState(value, "getProductsReviewsIsAvailable")
            }
        }
    }
}
