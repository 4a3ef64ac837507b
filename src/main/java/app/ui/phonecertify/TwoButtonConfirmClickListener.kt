package app.ui.phonecertify

import android.view.View

class TwoButtonConfirmClickListener(
    private val confirmListener : CouponIssuedDialog.TwoButtonListener,
    private val dialog : CouponIssuedDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The listener's onConfirm() runs before dialog.i.dismiss() is called.
        confirmListener.onConfirm()
        dialog.i.dismiss()
    }
}
