/*
 * Discards its argument and yields the coupon detail given at construction, which may be null.
 */
package app.order.payment

import app.model.response.OrdersCouponsData

internal class FixedCouponDetailMapper(private val coupon: OrdersCouponsData.DataBean?) : Function1<OrdersCouponsData.DataBean?, OrdersCouponsData.DataBean?> {
    override fun invoke(p1: OrdersCouponsData.DataBean?): OrdersCouponsData.DataBean? {
        return coupon
    }
}
