/*
 * Checks whether a review can be written for one order line, then hands the result to the view
 * model. The repository call is wrapped by `systemError`, and the resulting flow by
 * `dialogLoading`. A private collector turns success into `selectedPair` or reports a tagged
 * error. The public class adapts this check into a suspend function that takes a `CoroutineScope`.
 */
package app.review2

import app.model.ApiResult
import app.model.response.ReviewIsAvailableData
import app.model.response.ReviewWriteData
import app.search.ProductQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The class below passes its `productId` as `memberKey`.
 */
suspend fun Pager_MyReviewWriteItemViewModel.getProductsReviewsIsAvailable(memberKey: String, query: ProductQuery, reviewWriteData: ReviewWriteData) {
    val result = systemError(repository.writeQna(memberKey, query.params))
    dialogLoading(result).collect(ProductsReviewsResultCollector(this, reviewWriteData))
}

private class ProductsReviewsResultCollector(private val viewModel: Pager_MyReviewWriteItemViewModel, private val reviewWriteData: ReviewWriteData) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is ApiResult.Success<*> -> {
                (value.data as ReviewIsAvailableData?)?.data?.also { viewModel.selectedPair.value = Pair(it, reviewWriteData) }
            }
            is ApiResult.Error -> {
                // This tag selects the fragment's branch that shows the error as a message.
                viewModel.setErrorState(value, "getProductsReviewsIsAvailable")
            }
        }
    }
}

/**
 * The availability check the writable tab's controller starts when a line's write button is
 * tapped (product [productId], the order line in [query]).
 */
class ProductsReviewsAvailableCoroutine(
    private val viewModel: Pager_MyReviewWriteItemViewModel,
    private val productId: String,
    private val query: ProductQuery,
    private val reviewWriteData: ReviewWriteData,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.getProductsReviewsIsAvailable(productId, query, reviewWriteData)
}
