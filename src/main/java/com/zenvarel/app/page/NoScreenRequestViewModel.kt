/*
 * Holds the three API clients that the request helpers call and the state LiveData they write to,
 * which NoScreenRequestActivity observes.
 */
package com.zenvarel.app.page

import androidx.lifecycle.MutableLiveData
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.mvi.FragmentEventViewModel

class NoScreenRequestViewModel(
    val repository: ShopApi,
    val couponRepository: OrderApi,
    val pointRepository: CouponApi
) : FragmentEventViewModel() {

    /**
     * Success states carry no data, and each error state wraps the ApiResult.Error whose code and
     * message the Activity reads.
     */
    sealed class UiState {

        sealed class SuccessState : UiState() {
            object LoadingState : SuccessState()
            object CouponDoneState : SuccessState()
            object PointDoneState : SuccessState()
            object StoreDoneState : SuccessState()
        }

        sealed class ErrorState : UiState() {
            data class Point(val error: ApiResult.Error) : ErrorState()
            data class Coupon(val error: ApiResult.Error) : ErrorState()
            data class CouponList(val error: ApiResult.Error) : ErrorState()
            data class BrandBookMark(val error: ApiResult.Error) : ErrorState()
        }
    }

    val stateLiveData = MutableLiveData<UiState>()
    /**
     * This is the same object as stateLiveData, not a read-only view, so a write through either
     * name reaches observers.
     */
    val state = stateLiveData
}
