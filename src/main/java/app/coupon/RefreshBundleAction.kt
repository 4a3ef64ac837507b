/*
 * Bundle callback that ignores the bundle and refreshes the owner's view model.
 */
package app.coupon

import android.os.Bundle

class RefreshBundleAction(private val owner: OrderPaymentScreen) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) { owner.viewModel.onRefresh() }
}
