/*
 * Twin of SingleReviewClickFunction that passes its arguments by position; ReviewItemsContent uses
 * it as each row's text click listener.
 */
package app.review3

import app.model.response.PhotoReviewBean

// 리뷰 텍스트 클릭

internal class SingleReviewClickLambda(private val screen: ProductReviewScreen) : (Int, List<PhotoReviewBean>) -> Unit {
    override fun invoke(index: Int, reviewList: List<PhotoReviewBean>) {
        screen.viewModel.sendEvent(ReviewEvent.SingleReviewEvent(index, reviewList))
    }
}
