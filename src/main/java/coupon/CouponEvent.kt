/*
 * User actions from the coupon screen: tapping bulk download, or downloading one coupon by id.
 */
package coupon

import core.base.ViewEvent

sealed class CouponEvent : ViewEvent{

    sealed class CouponUserAction : CouponEvent() {
        object AllCouponDownloadClick : CouponUserAction()
        data class CouponDownload(val couponId : String): CouponUserAction()
    }
}
