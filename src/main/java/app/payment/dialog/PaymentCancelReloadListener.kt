/*
 * Cancels the clicked dialog, then reloads the payment fragment's web view from its postUrl.
 */
package app.payment.dialog

import android.content.DialogInterface
import com.zenvarel.app.page.payment_act.PaymentFragment

class PaymentCancelReloadListener(val fragment: PaymentFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        // When postUrl is null, nothing is reloaded, but the dialog is still cancelled.
        fragment.postUrl?.let {

            fragment.binding.webView.loadUrl(it)
        }
    }
}
