package app.photoreview

import app.model.response.PhotoReviewBean
import core.base.ViewEvent

sealed class ReviewUiEvent : ViewEvent {

    /**
     * ReviewLikeButton defaults to not liked at index 0, so a bare construction targets the first
     * review.
     */
    sealed class ReviewClickEvent : ReviewUiEvent() {

        // 사진 리뷰 Like 버튼 클릭
        data class ReviewLikeButton(
            val isLike: Boolean = false,
            val currentIndex: Int = 0
        ) : ReviewClickEvent()

        // 다음 사진 리뷰 아이콘 버튼 클릭
        data class NextReviewIcon(val currentIndex: Int) : ReviewClickEvent()

        // 이전 사진 리뷰 아이콘 버튼 클릭
        data class PreviousReviewIcon(val currentIndex: Int) : ReviewClickEvent()

        // 사진 리뷰 이미지 클릭
        data class ReviewImage(
            val startPosition: Int,
            val photoReview: PhotoReviewBean
        ) : ReviewClickEvent()

        // 코치마크 닫기 버튼 클릭
        data class CoachMarkCloseButton(val screenType: Int) : ReviewClickEvent()
    }
}
