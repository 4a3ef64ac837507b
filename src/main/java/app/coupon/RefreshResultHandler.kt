/*
 * Bundle result callback that ignores the bundle and triggers a view-model refresh.
 */
package app.coupon

import android.os.Bundle

class RefreshResultHandler(private val viewModel: OrderPaymentScreen) : Function1<Bundle, Unit> {
    override fun invoke(result: Bundle) {
        viewModel.viewModel.onRefresh()
    }
}
