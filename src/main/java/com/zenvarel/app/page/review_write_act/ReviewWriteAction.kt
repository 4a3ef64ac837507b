package com.zenvarel.app.page.review_write_act

import core.base.ViewEvent
import app.photopicker.MediaStoreImage

/**
 * 리뷰 작성 화면에서 발생하는 사용자 액션 이벤트
 *
 * 리뷰 텍스트 포커스, 평점, 사진 선택 등 리뷰 작성 UI의
 * 사용자 상호작용을 ViewEvent로 정의합니다.
 */
abstract class ReviewWriteAction : ViewEvent {
  /** 리뷰 텍스트 영역 포커스 요청 */
  data class RequestFocusReview(val isReviewTextIsEmpty: Boolean) : ReviewWriteAction()

  /** 사진 선택 결과 설정 */
  data class SetSelectedPhotoEvent(
      val photoList: List<MediaStoreImage?>,
  ) : ReviewWriteAction()

  /** 평점 관련 하위 이벤트 모음 */
  sealed class RatingEvents : ReviewWriteAction() {
    /** 의류가 아닌 상품 평점 이벤트 */
    object NonClothRatingEvent : RatingEvents()
  }
}
