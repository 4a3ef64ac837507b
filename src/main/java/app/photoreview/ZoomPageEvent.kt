/*
 * Declares the navigation effects for photo reviews: opening the image zoom page with the data it
 * shows, or moving to the next or previous review from a given index.
 */
package app.photoreview

import app.model.response.PhotoReviewBean
import core.base.DeliveryEffectMarker

sealed class ZoomPageEvent : DeliveryEffectMarker {

    /**
     * Sealed, so a when over NavigationEvent can cover its three cases exhaustively.
     */
    sealed class NavigationEvent : ZoomPageEvent() {

        // 이미지 줌 페이지로 이동
        data class GoToImageZoomPage(
            val startPosition: Int,
            val selectedReviews: PhotoReviewBean,
            val isVisibleZoomCoachMark: Boolean,
            val productName: String,
            val storeType: String,
            val beforePageName: String
        ) : NavigationEvent()

        // 다음 사진 리뷰로 이동
        data class GoToNextReview(val currentIndex: Int) : NavigationEvent()

        // 이전 사진 리뷰로 이동
        data class GoToPreviousReview(val currentIndex: Int) : NavigationEvent()
    }
}
