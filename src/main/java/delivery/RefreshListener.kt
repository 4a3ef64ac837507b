/*
 * Callable taking a Bundle that ignores it and refreshes the delivery list.
 */
package delivery

import android.os.Bundle

class RefreshListener(private val viewModel: DeliveryListViewModel) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        viewModel.onRefresh()
    }
}
