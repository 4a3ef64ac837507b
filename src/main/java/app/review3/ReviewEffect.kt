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
    sealed class Navigate : ReviewEffect() {

        /**
         * Carries both the position to open at and the review whose photos are paged through.
         */
        data class PhotoZoom(val position: Int, val photos: ReviewsBean) : Navigate()

        /** The photo review list page. */
        object PhotoReviewList : Navigate()

        /** The all-reviews list page. */
        object AllReviewList : Navigate()

    }

    /**
     * 다이얼로그 Side Effect
     */
    sealed class Action : ReviewEffect() {

        data class Report(val productId: String, val reviewId: String, val isPhotoReview: Boolean) : Action()

        /**
         * Unlike PhotoZoom, this carries a plain list plus a flag telling a review-list tap from a
         * top photo tap.
         */
        data class ReviewDetail(val position: Int, val reviews: List<PhotoReviewBean>, val isPhoto: Boolean) : Action()

        object OpenProductFilter : Action()

        object OpenCategoryFilter : Action()

    }

    /** Moves the product page to the tab at [index]. */
    data class MoveTab(val index: Int) : ReviewEffect()

    /**
     * One-time report of the total review count to the parent.
     */
    data class SendReviewTotalCountToParent(val reviewTotalCount: Int) : ReviewEffect()

}
