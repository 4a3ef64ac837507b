/*
 * Ignores its argument and returns a copy of the current selection data with
 * isAlreadyCouponApplied forced to true, or null when there is none.
 */
package app.order.payment

import order.coupon.OrderCouponData

internal class CheckoutStateUpdater(private val viewModel: CouponViewModel) : Function1<OrderCouponData?, OrderCouponData?> {
    override fun invoke(p1: OrderCouponData?): OrderCouponData? {
        return viewModel.value(viewModel.uiState.selectCouponData)?.let {
            // Any constructor field not passed here takes its default rather than the current
            // value.
            OrderCouponData(
                productDiscountPrice = it.productDiscountPrice,
                normal = it.normal,
                isAlreadyCouponApplied = true,
                isMaxCouponApplied = it.isMaxCouponApplied,
                selectCartCoupon = it.selectCartCoupon,
                updateTime = it.updateTime,
            )
        }
    }
}
