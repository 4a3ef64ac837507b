package app.ui.phonecertify

import android.view.View

class TwoButtonCloseClickListener(
    private val closeListener : CouponIssuedDialog.TwoButtonListener,
    private val dialog : CouponIssuedDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The listener's close() runs before dialog.i.dismiss() is called.
        closeListener.close()
        dialog.i.dismiss()
    }
}
