/*
 * Fetches coupon counts through pageState.fetchDeliveryOptions, passes the flow through
 * systemError and collects each result. A success writes both counts into the view state and the
 * tracker, while an error goes to setErrorState.
 */
package app.coupon.pager

import app.model.ApiResult
import app.model.response.CartResponse
import com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel
import kotlinx.coroutines.flow.Flow

suspend fun CouponPagerComposeViewModel.couponsCountFetch() {
  @Suppress("UNCHECKED_CAST")
  val couponResult = systemError(pageState.fetchDeliveryOptions() as Flow<ApiResult<CartResponse>>)
  couponResult.collect { collectCouponCount(it) }
}

private fun CouponPagerComposeViewModel.collectCouponCount(result: ApiResult<CartResponse>) {
  when (result) {
    is ApiResult.Success -> {
      // A null body or null payload ends handling here, leaving the counts and the tracker
      // unchanged.
      val counts = result.data?.data ?: return
      sendState(currentState().availableCouponCount) { counts.availableCount }
      sendState(currentState().expiredCouponCount) { counts.expiredCount }
      trackerService.setPushMode(counts.availableCount)
    }

    is ApiResult.Error -> setErrorState(result)
  }
}
