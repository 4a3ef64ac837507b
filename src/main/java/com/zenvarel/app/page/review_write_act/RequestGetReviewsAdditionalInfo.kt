package com.zenvarel.app.page.review_write_act

import app.model.ApiResult
import app.model.response.ReviewAdditionalInfoData
import app.search.ProductQuery

/**
 * 리뷰 추가 정보 요청 클래스
 *
 * 서버에서 리뷰에 필요한 추가 정보를 가져오는 요청을 처리합니다.
 * 리뷰 작성 시 필요한 보충 데이터를 로드하고 UI 상태를 업데이트합니다.
 *
 * @property viewModel 리뷰 관련 ViewModel
 * @property requestParams 쿼리 파라미터 관리
 */
class RequestGetReviewsAdditionalInfo {
    private val viewModel: ReviewWriteViewModel
    private val requestParams: ProductQuery

    constructor(viewModel: ReviewWriteViewModel, requestParams: ProductQuery) {
        this.viewModel = viewModel
        this.requestParams = requestParams
    }

    /**
     * 서버에 리뷰 추가 정보 요청 실행
     *
     * API 응답 결과에 따라 리뷰 평가 정보와 평점 UI 상태를 업데이트합니다.
     */
    suspend operator fun invoke() {
        // Whatever requestParams.params holds is sent as is. The result passes through systemError
        // and then through loading before it is collected.
        val data = viewModel.shopApi.fetchMyPoint(requestParams.params)
        viewModel.loading(viewModel.systemError(data))
            .collect { data ->
                when (data) {
                    is ApiResult.Success<*> -> {
                        val additionalInfo = (data.data as ReviewAdditionalInfoData?)?.data
                        viewModel.sendState(viewModel.state.reviewAdditionalInfoData) {
                            additionalInfo
                        }
                        viewModel.sendState(viewModel.state.isCloth) {
                            // A missing payload counts as non-clothing, so isCloth is false rather
                            // than null.
                            additionalInfo?.isCloth ?: false
                        }
                        // 기존 평가가 있고 신규 작성이 아닐 때만 평점을 복원
                        if (viewModel.reviewDetail.evaluation != null &&
                            viewModel.reviewMode != ReviewWriteActivity.ReviewType.WRITE
                        ) {
                            // The saved score is used only when editing an existing evaluation. A
                            // missing satisfaction becomes 0.
                            viewModel.sendState(viewModel.state.starRatingScore) {
                                viewModel.reviewDetail.evaluation?.satisfaction?.toInt() ?: 0
                            }
                        }
                        // The rating bar is shown after every success, whether or not a saved
                        // score was restored.
                        viewModel.sendState(viewModel.state.showRatingBar) { true }
                        viewModel.enableMoreToLoad(false)
                    }
                    is ApiResult.Error -> {
                        // Both branches turn off further loading, so a failure does not leave more
                        // loading enabled.
                        viewModel.enableMoreToLoad(false)
                        viewModel.setErrorState(data)
                    }
                }
            }
    }
}
