/*
 * Events to download every coupon or one coupon by couponId; only the all-coupons event defaults
 * isRefresh to false.
 */
package app.page

import core.base.ViewEvent

sealed class CouponEvent : ViewEvent {
    sealed class DownloadEvent : CouponEvent() {
        data class AllCouponDownloadEvent(val isRefresh: Boolean = false) : DownloadEvent()
        data class CouponDownloadEvent(val couponId: String, val isRefresh: Boolean) : DownloadEvent()
    }
}
