/*
 * Handles a result bundle for the payment fragment: when isResult is true, it opens the store
 * listing for the WebView package from the fragment's activity.
 */
package com.zenvarel.app.page.payment_act

import android.content.Intent
import android.net.Uri
import android.os.Bundle

class PaymentResultBundleHandler(
    private val fragment: PaymentFragment,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.apply {
            // An absent isResult key counts as false, so nothing is opened.
            if (getBoolean("isResult", false)) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data =
                    Uri.parse("market://details?id=com.google.android.webview")
                // Nothing starts when the fragment is not attached to an activity.
                fragment.activity?.startActivity(intent)
            }
        }
    }
}
