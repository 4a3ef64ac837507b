/*
 * Twin of ReviewImageClickFunction that passes its arguments by position; ReviewItemsContent uses
 * it as each row's image click listener.
 */
package app.review3

import app.model.response.ReviewsBean

// 리뷰 이미지 클릭

internal class ReviewImageClickLambda(private val screen: ProductReviewScreen) : (Int, ReviewsBean) -> Unit {
    override fun invoke(index: Int, review: ReviewsBean) {
        screen.viewModel.sendEvent(ReviewEvent.ReviewImageEvent(index, review))
    }
}
