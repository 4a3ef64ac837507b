/*
 * Handles results from the coupon-exchange request. On success it applies the returned product
 * coupons to cart items, updates the order price and payment amounts, then starts the point
 * request. On error it sets the view model's error state.
 */
package app.order.payment

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.OrdersCouponsData
import order.coupon.OrderCouponData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CouponResultHandler(
    private val viewModel: OrderPaymentViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(item: Any?) {
        if (item is ApiResult.Success<*>) {
            val res = item.data as? OrdersCouponsData
            // A success whose data is not OrdersCouponsData is ignored entirely.
            if (res != null) {
                val data = res.data
                // An empty coupon list clears isTemporary, so no coupons are matched below and the
                // discount becomes zero.
                if (data.productCoupons.isEmpty()) {
                    viewModel.isTemporary = false
                }
                val stateData = viewModel.value(viewModel.stateKeys.orderTemporary)
                if (viewModel.isTemporary) {
                    // Each cart item whose productNo matches a returned coupon's productId gets
                    // the first coupon in its own list with that couponId, or null when none
                    // matches.
                    stateData?.data?.normal?.sellers?.flatMap { it.products() }.orEmpty().let {
                        data.productCoupons.forEach { coupon ->
                            it.forEach { cartItem ->
                                if (coupon.productId == cartItem.productNo) {
                                    cartItem.coupon =
                                        cartItem.coupons.firstOrNull { it.id == coupon.couponId }
                                }
                            }
                        }
                    }
                }
                // One flag sets the discount and both applied flags: for example, with isTemporary
                // false the discount is 0.0 whatever totalDiscountPrice holds.
                val orderCouponData = OrderCouponData(
                    productDiscountPrice = if (viewModel.isTemporary) data.totalDiscountPrice.toDouble() else 0.0,
                    normal = stateData?.data?.normal,
                    isAlreadyCouponApplied = viewModel.isTemporary,
                    isMaxCouponApplied = viewModel.isTemporary
                )
                viewModel.updateOrderPrice(orderCouponData, data)
                // The discount is passed as an Int, so any fractional part of productDiscountPrice
                // is truncated.
                viewModel.updatePaymentAmounts(
                    totalCouponDiscount = orderCouponData.productDiscountPrice.toInt()
                )
                // The point request is launched only after a successful coupon response, in its
                // own coroutine, so this collector does not wait for it.
                viewModel.viewModelScope.launch {
                    PointRequestCoroutine(viewModel).invoke()
                }
            }
        } else if (item is ApiResult.Error) {
            viewModel.setErrorState(item)
        }
    }
}
