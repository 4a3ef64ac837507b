/*
 * Fetches the product's photo reviews and replaces the screen's photo review state with the
 * result. The request flow goes through the view model's loading and system-error wrappers. Each
 * emission goes to the nested result handler. On success it drops reviews the user has already
 * reported, found by product id, and on an error result it sets the view model's error state.
 */
package app.review3

import app.model.ApiResult
import app.model.response.PhotoReviewBean
import app.model.response.ProductsReviewsListData
import app.search.ProductQuery

class RequestImagesCoroutine(private val viewModel: PhotoReviewViewModel, private val productId: String) {
    suspend operator fun invoke() {
        val params = ProductQuery().apply {
            addParam("tab-type", "photo")
            // The limit is the reported-review count plus four, e.g. 3 reported gives a limit of
            // 7. This leaves room for four reviews if the reported ones are in the page.
            setIntParam(with(viewModel) { screenState().reportReviewCount.value() } + 4, "limit")
        }.params
        val flow = with(viewModel) { repository.fetchOrderDetail(productId, params).loading().systemError() }
        val collector = RequestImagesResultCoroutine(viewModel, productId)
        flow.collect { collector(it) }
    }

    class RequestImagesResultCoroutine(
        private val viewModel: PhotoReviewViewModel,
        private val productId: String
    ) : suspend (Any?) -> Unit {
        override suspend operator fun invoke(result: Any?) {
            if (result is ApiResult.Success<*>) {
                val removedIds = viewModel.dataManager.repository.findByProductId(productId)
                // Reviews already reported by the user are left out
                val reviews = (result.data as ProductsReviewsListData?)?.data
                    ?.filter { review -> removedIds.none { it.reviewId == review.id } }
                    ?.map { it.toPhotoReviewBean() } ?: emptyList()
                // The reducer ignores the current list, so each successful result fully replaces
                // the earlier photo reviews.
                with(viewModel) { screenState().photoReview sendState { ImagesStateReducer(reviews)(it.orEmpty()) } }
            } else if (result is ApiResult.Error) {
                viewModel.setErrorState(result)
            }
        }

        /**
         * The state function returns the fetched list whatever value it is given.
         */
        class ImagesStateReducer(private val photoReviews: List<PhotoReviewBean>) : (List<PhotoReviewBean>) -> List<PhotoReviewBean> {
            override operator fun invoke(p1: List<PhotoReviewBean>) =
                photoReviews
        }
    }
}
