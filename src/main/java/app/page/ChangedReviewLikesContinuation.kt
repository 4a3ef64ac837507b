/*
 * Flips a review's like through the store repository and reports each collected result to the view
 * model. isLiked is the current state: false collects fetchBrandDetail and aims for true, while
 * true collects deleteRecentSearch and aims for false. Success sets the aimed state and fires
 * trackReviewEvent. Status 1003 sets the aimed state without tracking. Any other error restores
 * isLiked.
 */
package app.page

import app.error.toErrorInfo
import app.model.ApiResult
import app.model.response.ReviewsBean

suspend fun changedReviewLikes(
    isLiked: Boolean,
    viewModel: MainViewModel,
    reviewId: String,
    reviewRequest: ReviewsBean,
    productId: String,
    orderId: String,
    onResult: ((Boolean) -> Unit)?
) {
    // isLiked false means the request adds the like.
    if (isLiked.not()) {
        viewModel.storeRepository.fetchBrandDetail(reviewId).collect {
            when (it) {
                is ApiResult.Success -> {
                    viewModel.notifyReviewBookmark(reviewId, true)
                    viewModel.trackReviewEvent(
                        reviewRequest,
                        productId,
                        orderId
                    )
                }

                is ApiResult.Error -> {
                    val errorInfo = it.toErrorInfo()
                    // Error code 1003 keeps the requested like state
                    if (errorInfo.statusCode == 1003) {
                        viewModel.notifyReviewBookmark(reviewId, true)
                    } else {
                        viewModel.notifyReviewBookmark(reviewId, false)
                        // onResult runs only on this path and receives the original isLiked; for
                        // example, it gets false when a like request fails with a code other than
                        // 1003.
                        onResult?.invoke(isLiked)
                    }
                }
            }
        }
    } else {
        // Mirrors the branch above with every bookmark value inverted, so success and 1003 both
        // set false.
        viewModel.storeRepository.deleteRecentSearch(reviewId).collect {
            when (it) {
                is ApiResult.Success -> {
                    viewModel.notifyReviewBookmark(reviewId, false)
                    viewModel.trackReviewEvent(
                        reviewRequest,
                        productId,
                        orderId
                    )
                }

                is ApiResult.Error -> {
                    val errorInfo = it.toErrorInfo()
                    // Error code 1003 keeps the requested like state
                    if (errorInfo.statusCode == 1003) {
                        viewModel.notifyReviewBookmark(reviewId, false)
                    } else {
                        viewModel.notifyReviewBookmark(reviewId, true)
                        onResult?.invoke(isLiked)
                    }
                }
            }
        }
    }
}
