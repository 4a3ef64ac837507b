/*
 * Review text click handler that sends a SingleReviewEvent holding the tapped index together with
 * the full review list that the index points into.
 */
package app.review3

import app.model.response.PhotoReviewBean

// 리뷰 텍스트 클릭


internal class SingleReviewClickFunction(
    private val screen: ProductReviewScreen
) : (Int, List<PhotoReviewBean>) -> Unit {
    override fun invoke(indexParam: Int, reviewListParam: List<PhotoReviewBean>) {
        screen.viewModel.sendEvent(
            ReviewEvent.SingleReviewEvent(
                index            = indexParam,
                reviewList       = reviewListParam
            )
        )
    }
}
