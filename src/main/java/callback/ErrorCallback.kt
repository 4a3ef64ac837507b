package callback

import android.app.Activity
import app.ui.phonecertify.CouponIssuedDialog
import com.zenvarel.app.page.NoScreenRequestActivity

/**
 * The buttons of the "coupon already received" dialog: either closes the one-tap request screen,
 * with no message (the dialog has said it).
 */
class ErrorCallback(private val activity: NoScreenRequestActivity) : CouponIssuedDialog.TwoButtonListener {
    override fun onConfirm() {
        activity.finishWithResult(Activity.RESULT_OK, null)
    }

    override fun close() {
        activity.finishWithResult(Activity.RESULT_CANCELED, null)
    }
}
