package app.review3

import app.model.response.PhotoReviewBean
import app.model.response.ReviewsBean
import core.base.DeliveryEffectMarker

/**
 * 리뷰 Side Effect - 일회성 부작용
 */
sealed class ReviewEffect : DeliveryEffectMarker {


    /**
     * 네비게이션 Side Effect
     *
     *  화면 전환/네비게이션
     */
    sealed class NavigationEffect : ReviewEffect() {

        object DismissPage : NavigationEffect()

        object BackNavigation : NavigationEffect()

        /**
         * Carries both the position to open at and the review set to page through.
         */
        data class GoToImageZoomPage(val startPosition: Int, val selectedReviews: ReviewsBean) : NavigationEffect()

    }

    /**
     * 다이얼로그 Side Effect
     */
    sealed class DialogEffect : ReviewEffect() {

        /**
         * The protected constructor keeps this final class from being created outside itself.
         */
        class UnspecifiedDialog protected constructor() : DialogEffect()

        object DialogDismiss : DialogEffect()

        data class ReportDialog(val productId: String, val reviewId: String, val isPhotoReview: Boolean) : DialogEffect()

        /**
         * Unlike GoToImageZoomPage, this carries a plain list plus a single-review flag.
         */
        data class PhotoReviewDialog(val selectIndex: Int, val isSingleReview: Boolean, val reviews: List<PhotoReviewBean>) : DialogEffect()

    }

    /**
     * One-time report of the total review count to the parent.
     */
    data class SendReviewTotalCountToParent(val reviewTotalCount: Int) : ReviewEffect()

}
