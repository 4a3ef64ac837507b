/*
 * Holds the coupon pager's state and turns incoming coupon events into state writes or one-off
 * effects. handleEvents routes each event. Counts and the sheet's value and error are written with
 * sendState into the CouponListState that initialState builds. Scrolling becomes an effect, and a
 * register event starts a coupon request. A successful request refreshes the coupon counts and
 * user meta in new coroutines, reports to the tracker and emits RegisterSuccess. A failed request
 * stores its error for the sheet.
 */
package com.zenvarel.app.page.point_frag.coupon

import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import core.base.Presenter
import core.base.ViewEvent
import core.base.ViewState
import app.coupon.pager.CouponListState
import couponpager.fetchCouponsCount
import couponpager.fetchUsersSelfMeta
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetValue as b3_2
import app.mvi.FragmentEventViewModel
import app.model.ApiResult

class CouponPagerComposeViewModel(
    val couponRepository: ShopApi,
    val pageState: OrderApi,
    val effectStore: CouponApi,
) : FragmentEventViewModel(), Presenter {
    /**
     * Fixed at 0 here, and nothing in this class changes it.
     */
    override var currentPosition: Int = 0

    override fun isComposeViewModel() = true

    fun currentState(): CouponListState = state()

    /** The top bar's "등록": opens the coupon code sheet. */
    fun onRegisterClick() = sendEvent(CouponEvent.CouponBottomSheetStateEvent(b3_2.Expanded))

    /** The available coupons (the first tab's count). */
    fun getCount(): Int = value(currentState().availableCouponCount)

    /**
     * Counts start at 0, the sheet starts Hidden and there is no error, so getCount returns 0
     * until a count event arrives.
     */
    override fun initialState(): ViewState =
        CouponListState(
            availableCouponCount = mutableBrandiStateOf(0),
            expiredCouponCount = mutableBrandiStateOf(0),
            bottomSheetState = mutableBrandiStateOf(b3_2.Hidden),
            bottomSheetErrorState = mutableBrandiStateOf(null),
        )

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is CouponEvent.CouponRegisterEvent -> postCouponRegistration(event.couponCode)
            is CouponEvent.CouponCountEvent -> setCouponCount(event)
            is CouponEvent.BottomSheetStateEvent -> setBottomSheetState(event)
            is CouponEvent.ScrollToTabEvent -> sendEffect { CouponEffect.ScrollToTab() }
            is CouponEvent.SetErrorEvent -> setErrorEvent(errorType = event.error)
            is CouponEvent.Empty -> setEmptyEvent()
        }
    }

    private fun setEmptyEvent() {
        // Clears the sheet error. A SetErrorEvent with a null error has the same result.
        sendState(currentState().bottomSheetErrorState) { null }
    }

    private fun setErrorEvent(errorType: ApiResult.Error?) {
        // Stores a copy of the error that carries a new exception.
        sendState(currentState().bottomSheetErrorState) { errorType?.copy(Exception()) }
    }

    private fun setBottomSheetState(event: CouponEvent.BottomSheetStateEvent) {
        sendState(currentState().bottomSheetState) { event.bottomSheetState }
    }

    /**
     * These are two separate writes, available first and then expired, and each one reads the
     * current state again.
     */
    private fun setCouponCount(event: CouponEvent.CouponCountEvent) {
        sendState(currentState().availableCouponCount) { event.availableCouponCount }
        sendState(currentState().expiredCouponCount) { event.expireCouponCount }
    }

    /**
     * The error branch stores the result as it is, without the new exception that setErrorEvent
     * puts into its copy. A result type other than Success or Error is ignored.
     */
    private fun postCouponRegistration(couponCode: String) {
        viewModelScope.launch {
            // collectLatest cancels the handling of an earlier result if a newer one is emitted
            // before that handling finishes.
            couponRepository.fetchFaq(couponCode = couponCode)
                .systemError()
                .dialogLoading()
                .collectLatest { apiResult ->
                    when (apiResult) {
                        is ApiResult.Success -> {
                            // The count refresh, the tracking and the success effect happen only
                            // when the result carries data.
                            apiResult.data?.let { data ->
                                viewModelScope.launch { fetchCouponsCount() }
                                // Reports the response's inner data together with a fixed label
                                // and the entered code.
                                trackerService.trackCouponCallback(
                                    data.data,
                                    "\ucfe0\ud3f0 \ub4f1\ub85d",
                                    couponCode = couponCode,
                                )
                                sendEffect { CouponEffect.RegisterSuccess }
                            }
                            // Runs on every success, even when the data is null.
                            viewModelScope.launch { fetchUsersSelfMeta() }
                        }
                        is ApiResult.Error -> sendState(currentState().bottomSheetErrorState) { apiResult }
                    }
                }
        }
    }
}
