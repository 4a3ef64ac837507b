/*
 * Same forwarding as ReportClickFunction, passing the three arguments to ReportEvent by position;
 * ReviewItemsContent uses this one.
 */
package app.review3

// 리뷰 신고

internal class ReportClickLambda(private val screen: ProductReviewScreen) : (String, String, Boolean) -> Unit {
    override fun invoke(productId: String, reviewId: String, isPhotoReview: Boolean) {
        screen.viewModel.sendEvent(ReviewEvent.ReportEvent(productId, reviewId, isPhotoReview))
    }
}
