/*
 * Ignores the Bundle it receives and asks the screen's view model to refresh.
 */
package app.coupon

import android.os.Bundle

class RefreshBundleListener(
    val viewModel: OrderPaymentScreen
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        viewModel.viewModel.onRefresh()
    }
}
