/*
 * Click handler that sends the screen's view model the command starting its download-all flow.
 */
package coupon.ui

internal class SendAllCouponDownloadClick(private val receiver: StoreCouponScreen) : () -> Unit {


    override fun invoke() {
        receiver.viewModel.sendEvent(CouponCommand.CouponRequestCommand.CouponEmptyCommand)
    }

}
