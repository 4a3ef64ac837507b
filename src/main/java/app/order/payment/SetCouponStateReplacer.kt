/*
 * Ignores the current value and returns the stored coupon data, including null.
 */
package app.order.payment

import order.coupon.OrderCouponData

internal class SetCouponStateReplacer(private val state: OrderCouponData?) : Function1<OrderCouponData?, OrderCouponData?> {
    override fun invoke(p1: OrderCouponData?): OrderCouponData? {
        return state
    }
}
