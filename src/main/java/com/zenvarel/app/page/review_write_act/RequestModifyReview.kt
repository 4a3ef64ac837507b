package com.zenvarel.app.page.review_write_act

import core.base.UiEvent
import java.io.File
import app.model.ApiResult
import app.model.response.ModifyReviewData

/**
 * 기존 리뷰 수정 요청 클래스
 *
 * 사용자가 작성한 기존 리뷰를 수정하는 요청을 처리합니다.
 * 리뷰 내용, 평점, 사진 등을 업데이트하고 서버에 전송합니다.
 *
 * @property viewModel 리뷰 관련 ViewModel
 * @property photoFiles 사진 파일 목록
 */
class RequestModifyReview {
    private val viewModel: ReviewWriteViewModel
    private val photoFiles: List<File>

    constructor(viewModel: ReviewWriteViewModel, photoFiles: List<File>) {
        this.viewModel = viewModel
        this.photoFiles = photoFiles
    }

    /**
     * 서버에 리뷰 수정 요청 실행
     *
     * API 응답 결과에 따라 UI 상태를 업데이트하고 성공 시 완료 효과를 발생시킵니다.
     */
    suspend operator fun invoke() {
        // An empty deletion list or an empty photo list is sent as null, and a non-empty one is
        // copied into an ArrayList. isPremiumFlow is true only in MODIFY_PHOTO mode.
        val response = viewModel.shopApi.submitReview(
            viewModel.reviewDetail.id,
            viewModel.value(viewModel.state.reviewText),
            viewModel.value(viewModel.state.starRatingScore),
            viewModel.value(viewModel.state.deletedPhotoList).takeIf { it.isNotEmpty() }
                ?.let { ArrayList(it) },
            photoFiles.takeIf { it.isNotEmpty() }?.let { ArrayList(it) },
            viewModel.reviewMode == ReviewWriteActivity.ReviewType.MODIFY_PHOTO
        )

        viewModel.dialogLoading(viewModel.systemError(response))
            .collect { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // Tracking, storing the response and sending Close happen only on
                        // success, in that order.
                        viewModel.trackReviewWrite()
                        viewModel.sendState(viewModel.state.modifyReviewData) {
                            (result.data as ModifyReviewData?)?.data
                        }
                        viewModel.sendEffect { ReviewWriteEffect.Close }
                    }
                    is ApiResult.Error -> {
                        // Error code "403" is shown as a photo-size message. Any other code shows
                        // the server's own message.
                        val message = when (result.code) {
                            "403" -> "사진 용량이 너무 큽니다. 다시 확인해 주세요."
                            else -> result.displayMessage
                        }
                        viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage(message))
                    }
                }
            }
    }
}
