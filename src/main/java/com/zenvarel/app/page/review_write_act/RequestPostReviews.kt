package com.zenvarel.app.page.review_write_act

import core.base.UiEvent
import java.io.File
import app.model.ApiResult

/**
 * 새 리뷰 작성 요청 클래스
 *
 * 사용자가 새로운 리뷰를 작성하여 서버에 등록하는 요청을 처리합니다.
 * 리뷰 내용, 평점, 사진 등을 수집하여 서버에 전송합니다.
 *
 * @property viewModel 리뷰 관련 ViewModel
 * @property photoFiles 사진 파일 목록
 */
class RequestPostReviews {
    private val viewModel: ReviewWriteViewModel
    private val photoFiles: List<File>

    constructor(viewModel: ReviewWriteViewModel, photoFiles: List<File>) {
        this.viewModel = viewModel
        this.photoFiles = photoFiles
    }

    /**
     * 서버에 새 리뷰 작성 요청 실행
     *
     * API 응답 결과에 따라 UI 상태를 업데이트하고 성공 시 완료 효과를 발생시킵니다.
     */
    suspend operator fun invoke() {
        // Option, product, option name, store and order line all come from the ordered line
        // (orderInfo), in the order the request's product object takes them (id, parent_id,
        // option_name, seller_id); an empty photo list is sent as null.
        val response = viewModel.shopApi.submitOrder(
            viewModel.value(viewModel.state.reviewText),
            viewModel.orderInfo.productId,
            viewModel.orderInfo.productParentId,
            viewModel.orderInfo.optionName,
            viewModel.orderInfo.sellerId,
            viewModel.value(viewModel.state.starRatingScore),
            photoFiles.takeIf { it.isNotEmpty() }?.let { ArrayList(it) },
            viewModel.orderInfo.orderDetailNo
        )

        viewModel.dialogLoading(viewModel.systemError(response))
            .collect { result ->
                when (result) {
                    is ApiResult.Success<*> -> {
                        // This success path stores no response data. It only tracks the review and
                        // sends Close.
                        viewModel.trackReviewWrite()
                        viewModel.sendEffect { ReviewWriteEffect.Close }
                    }

                    is ApiResult.Error -> {
                        // "403" maps to the same photo-size message as a review modify does.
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
