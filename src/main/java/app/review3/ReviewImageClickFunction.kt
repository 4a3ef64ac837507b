/*
 * Image click handler that wraps the tapped image index and its review into a ReviewImageEvent and
 * sends it to the view model.
 */
package app.review3

import app.model.response.ReviewsBean

// 리뷰 이미지 클릭


internal class ReviewImageClickFunction(
    private val screen: ProductReviewScreen
) : (Int, ReviewsBean) -> Unit {
    override fun invoke(indexParam: Int, reviewParam: ReviewsBean) {
        screen.viewModel.sendEvent(
            ReviewEvent.ReviewImageEvent(
                index = indexParam,
                review = reviewParam
            )
        )
    }
}
