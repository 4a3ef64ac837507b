/*
 * On a download-all click, sends its tracking event first, then the all-coupon download action to
 * the screen's view model.
 */
package coupon

import analytics2.TrackingEvent

class SendDownloadAllClickFunction(private val receiver: CouponFromProductScreen) :
    Function0<Unit> {
    override fun invoke() {
        TrackingEvent.ClickEvent.ProductDetailEvent.CouponAllDownloadEvent.send()
        receiver.viewModel.sendEvent(CouponEvent.CouponUserAction.AllCouponDownloadClick)
    }
}
