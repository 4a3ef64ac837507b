package app.paymentcomplete

class CouponCountMapper(private val couponCount: Int) : (Int) -> Int {
    /**
     * Ignores the current value and always returns the fixed coupon count.
     */
    override fun invoke(p1: Int): Int = couponCount
}
