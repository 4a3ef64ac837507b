/*
 * Ignores the bundle's contents and asks the owner's view model to refresh.
 */
package app.coupon

import android.os.Bundle

class RefreshBundleHandler(private val owner: OrderPaymentScreen) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) { owner.viewModel.onRefresh() }
}
