/*
 * Loads the next page of photo reviews for a product and appends it to the view model's list. The
 * request asks for tab-type photo at offset selectedIndex with limit 30. Results whose ids are
 * saved are dropped before the rest are converted and appended. The offset advances by the raw
 * page size. For example, offset 30 with a page of 30 containing 3 saved ids appends 27 reviews
 * and moves the offset to 60.
 */
package photo.review

import app.search.ProductQuery
import app.model.response.ProductsReviewsListData
import app.review3.toPhotoReviewBean
import com.zenvarel.app.page.product_compose.pager.review.photo_review.PhotoReviewViewModel
import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest

suspend fun GetPhotoReviewsContinuation(viewModel: PhotoReviewViewModel, productId: String) {
    // The list is captured before the request, so the append is computed from this snapshot rather
    // than from the state current at response time.
    val productPhotoReviews = with(viewModel) { currentState().productPhotoReviews.value() }

    val queryMap = ProductQuery().apply {
        addParam("tab-type", "photo")
        setOffset(viewModel.selectedIndex)
        setIntParam(30, "limit")
    }.params
    val apiResult = viewModel.repository.fetchOrderDetail(productId, queryMap)
    // collectLatest cancels handling of an earlier emission when a newer one arrives.
    with(viewModel) { apiResult.systemError().loading() }.collectLatest {
        when (it) {
            is ApiResult.Success<*> -> {
                val soldReviewIds =
                    viewModel.dataManager.repository.getSavedReviewIds(productId)
                // A null body or null data yields an empty page, which appends nothing.
                val _product = (it.data as ProductsReviewsListData?)?.data
                val data = _product?.filterNot {
                    soldReviewIds.contains(it.id)
                }?.map {
                    it.toPhotoReviewBean()
                } ?: emptyList()

                with(viewModel) {
                    currentState().productPhotoReviews sendState {
                        productPhotoReviews + data
                    }
                }
                // Paging follows the server's page size, not the filtered count.
                viewModel.selectedIndex += _product?.size ?: 0
                // Paging stays enabled only while the unfiltered page had at least one item. A
                // page that filtering empties completely still keeps it on.
                viewModel.loaded = !_product.isNullOrEmpty()
                viewModel.enableMoreToLoad(viewModel.loaded)
            }

            is ApiResult.Error -> {
                // On error, further paging is turned off and the error is handed to the view
                // model's error state.
                viewModel.enableMoreToLoad(false)
                viewModel.setErrorState(it)
            }
        }
    }
}
