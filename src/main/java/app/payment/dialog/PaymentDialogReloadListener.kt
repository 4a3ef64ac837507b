/*
 * On a button click, this closes the dialog and loads the fragment's stored postUrl into its web
 * view again.
 */
package app.payment.dialog

import android.content.DialogInterface
import com.zenvarel.app.page.payment_act.PaymentFragment

class PaymentDialogReloadListener(val fragment: PaymentFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The cancel runs first, so the dialog closes even when postUrl is null.
        dialog.cancel()
        fragment.postUrl?.let {

            fragment.binding.webView.loadUrl(it)
        }
    }
}
