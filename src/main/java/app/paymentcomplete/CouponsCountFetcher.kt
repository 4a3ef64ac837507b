/*
 * Collects a checkout API flow and, on a success holding a CartResponse with data, sends its count
 * through CouponCountMapper to uiState.couponCount and stores it in the tracker storage.
 */
package app.paymentcomplete

import app.model.ApiResult
import app.model.response.CartResponse
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CompletePaymentViewModel.getCouponsCount() {
    checkoutApi.fetchDeliveryOptions().loading().systemError().collectLatest { result ->
        if (result is ApiResult.Success<*>) {
            (result.data as? CartResponse)?.data?.let { meta ->
                val couponsCount = meta.count
                sendState(uiState.couponCount, CouponCountMapper(couponsCount))
                trackerService.storage.setMemberCouponCount(couponsCount)
            }
        }
    }
}
