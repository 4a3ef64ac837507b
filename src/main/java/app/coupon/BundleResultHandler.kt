/*
 * Bundle callback that dismisses the owner's loading state only when isResult is true.
 */
package app.coupon

import android.os.Bundle

class BundleResultHandler(private val owner: OrderPaymentScreen) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) owner.dismissLoading()
    }
}
