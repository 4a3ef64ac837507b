/*
 * Downloads one coupon by id, records a tracking event when the response carries data, and posts
 * either CouponDoneState or ErrorState.Coupon to the view model's state LiveData.
 */
package com.zenvarel.app.page

import kotlinx.coroutines.flow.collectLatest
import app.model.ApiResult
import app.model.response.CouponCallBackData
import app.tracking.UserTracker

suspend fun postCouponDownload(viewModel: NoScreenRequestViewModel, couponID: String) {
    viewModel.repository.fetchStoreProducts(couponID).let { flow ->
        with(viewModel) { flow.dialogLoading().systemError() }
            .collectLatest {
                if (it is ApiResult.Success<*>) {
                    (it.data as CouponCallBackData?)?.apply {
                        couponId = couponID
                    }?.let { rawCouponData ->
                        rawCouponData.data?.let { trackData ->
                            viewModel.trackerService.trackCouponCallback(
                                trackData, "쿠폰 발급 완료", "이벤트 상세"
                            )
                        }
                    }
                    // CouponDoneState is set on any Success, even when the data is null; emissions
                    // that are neither Success nor Error change no state.
                    viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.SuccessState.CouponDoneState
                } else if (it is ApiResult.Error) {
                    viewModel.stateLiveData.value = NoScreenRequestViewModel.UiState.ErrorState.Coupon(it)
                }
            }
    }
}
