package photo.review

import app.model.ApiResult
import app.search.RequestFilter
import com.zenvarel.app.page.product_compose.pager.review.photo_review.PhotoReviewImagesViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the next page of photo reviews and appends it to the list, dropping reviews whose ids this
 * product's review DAO reports as sold.
 */
suspend fun GetPhotoReviewsContinuation(viewModel: PhotoReviewImagesViewModel, productId: String) {
    // Read once before the request, so the page is appended to this snapshot, not to whatever the
    // state holds when the response arrives.
    val productPhotoReviews = viewModel.value(viewModel.currentState().productPhotoReviews)

    val queryMap = RequestFilter().apply {
        addParam("tab-type", "photo")
        // selectedIndex is the running offset; each request asks for up to 30 reviews.
        setOffset(viewModel.selectedIndex)
        setLimit(30, "limit")
    }.hashMap()
    val apiResult = viewModel.repository.getReviews(productId, queryMap)
    viewModel.loading(viewModel.systemError(apiResult)).collectLatest {
        when (it) {
            is ApiResult.Success -> {
                val soldReviewIds =
                    viewModel.dataManager.reviewDao().getSoldReviewIds(productId)
                val _product = it.data?.data
                val data = _product?.filterNot {
                    soldReviewIds.contains(it.id)
                }?.map {
                    it.toPhotoReviewBean()
                } ?: emptyList()

                viewModel.sendState(viewModel.currentState().productPhotoReviews) {
                    productPhotoReviews + data
                }
                // Paging follows the server's page size, not the filtered count.
                viewModel.selectedIndex += _product?.size ?: 0
                // Only an empty or missing page stops paging; a page that filtering empties does
                // not.
                viewModel.loaded = !_product.isNullOrEmpty()
                viewModel.enableMoreToLoad(viewModel.loaded)
            }

            is ApiResult.Error -> {
                viewModel.enableMoreToLoad(false)
                viewModel.setErrorState(it)
            }
        }
    }
}
