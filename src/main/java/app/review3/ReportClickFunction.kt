/*
 * Report click handler that copies the product id, review id and photo-review flag unchanged into
 * a ReportEvent and sends it to the view model.
 */
package app.review3

// 리뷰 신고


internal class ReportClickFunction(
    private val screen: ProductReviewScreen
) : (String, String, Boolean) -> Unit {
    override fun invoke(
        productIdParam: String,
        reviewIdParam: String,
        isPhotoReviewParam: Boolean
    ) {
        screen.viewModel.sendEvent(
            ReviewEvent.ReportEvent(
                productId = productIdParam,
                reviewId = reviewIdParam,
                isPhotoReview = isPhotoReviewParam
            )
        )
    }
}
