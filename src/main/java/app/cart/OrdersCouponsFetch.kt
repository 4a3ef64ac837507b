/*
 * Requests coupons for the selected cart items and applies the best discount to the cart totals.
 * When the response reports an available discount, couponDiscount, discountedTotal and
 * payableAmount move by the change from the coupon already applied, and the result is published
 * through couponState. Errors in the 2000 range show a toast and refresh the cart, and every error
 * is recorded with setErrorState.
 */
package app.cart

import app.error.ErrorMapper
import app.event.AppEvent
import app.navigation.ActivityEventHandler
import app.model.ApiResult
import kotlinx.coroutines.flow.collect
import org.koin.core.component.get

internal suspend fun CartListViewModel.OrdersCouponsFetch(retry: Boolean) {
    // Product numbers of the selected items are sent as one comma-separated string, e.g. items 11
    // and 12 give "11,12".
    val valueUseProductNumber = selectedItems.map { it.productNumber }.joinToString(",")
    val result = dialogLoading(systemError(cartRepository.getOrdersCoupons("cart", valueUseProductNumber, null, null)))
    result.collect {
        when (it) {
            is ApiResult.Success -> {
                if (it.data?.data?.isAvailableDiscount == true) {
                    warningShown = false
                    // A type other than cart or product, including null, yields 0.0, so the delta
                    // below removes any previously applied coupon.
                    val couponValue = when(it.data?.data?.maxDiscountCouponType) {
                        "cart" -> it.data?.data?.cartDiscountPrice ?: 0.0
                        "product" -> it.data?.data?.productDiscountPrice ?: 0.0
                        else -> 0.0
                    }
                    val couponDelta = couponValue - couponDiscount
                    couponDiscount = couponValue
                    // Both totals shift by the change from the previously applied coupon, e.g. couponValue 3000 on
                    // payableAmount 50000 with no prior coupon leaves 47000.
                    discountedTotal += couponDelta

                    payableAmount -= couponDelta

                    // The retry flag travels with the coupon data so observers can tell a retried
                    // fetch from the first one.
                    couponState.value = it.data?.data to retry
                    // Only a first fetch runs findBestCoupon and sets isLoggedInState to true.
                    if (!retry) {
                        this@OrdersCouponsFetch.findBestCoupon()
                        this@OrdersCouponsFetch.isLoggedInState.value = true
                    }
                } else {
                    // A success without an available discount is reported as an error with code
                    // 2001.
                    setErrorState(ApiResult.Error(code = "2001"), "getOrdersCoupons")
                }
            }
            is ApiResult.Error -> {
                // Only codes 2000 to 2999 show a toast and refresh the cart, and a missing code
                // counts as 0; every error still reaches setErrorState below.
                if ((it.meta?.code ?: 0) in 2000..2999) {
                    get<ActivityEventHandler>().sendGlobalEvent(
                        if (
                            (retry && (it.meta?.code == 2005)) || (isLoggedInState.value == null && (it.meta?.code == 2005))
                        ) {
                            AppEvent.ShowToastEvent("상품 또는 쿠폰 정보를 확인해주세요")
                        } else {
                            AppEvent.ShowToastEvent(ErrorMapper.messageFor(it.meta?.code ?: 0, null))
                        }
                    )
                    onRefresh()
                }
                setErrorState(it, "getOrdersCoupons")
            }
        }
    }
}
