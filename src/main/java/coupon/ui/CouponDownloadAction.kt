/*
 * Forwards a clicked coupon id to the screen's download event.
 */
package coupon.ui

internal class CouponDownloadAction(private val screen: StoreCouponScreen) : (String) -> Unit {
    override fun invoke(couponId: String) {
        screen.sendCouponDownloadClickEvent(couponId)
    }
}
