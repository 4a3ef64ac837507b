/*
 * On a dialog button click, this opens the fragment's NICE_BANK_DOWN_URL with an ACTION_VIEW
 * intent.
 */
package app.payment.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.zenvarel.app.page.payment_act.PaymentFragment

class PaymentOpenLinkListener(val fragment: PaymentFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(fragment.NICE_BANK_DOWN_URL)
        )
        // Nothing is started when the fragment has no activity. The dialog is not dismissed here.
        fragment.activity?.startActivity(intent)
    }
}
