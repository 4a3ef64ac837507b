/*
 * Sealed ViewEvent hierarchy of coupon request commands: an empty command, a download request
 * carrying a coupon id, and a close command.
 */
package coupon.ui

import core.base.ViewEvent

sealed class CouponCommand : ViewEvent {

    sealed class CouponRequestCommand : CouponCommand() {
        object CouponEmptyCommand : CouponRequestCommand()
        // 쿠폰 다운로드 요청
        data class CouponDownload(val couponId: String) : CouponRequestCommand()
        object CouponCloseCommand : CouponRequestCommand()
    }
}
