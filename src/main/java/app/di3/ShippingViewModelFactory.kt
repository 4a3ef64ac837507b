/*
 * Creates a DeliveryChangeListViewModel whose only dependency, an OrderApi, is requested from
 * scope by class; params is never read.
 */
package app.di3

import app.delivery.write.DeliveryChangeListViewModel
import app.inquiry.data.OrderApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object ShippingViewModelFactory : Function2<d_2, a_2, DeliveryChangeListViewModel> {
    override fun invoke(scope: d_2, params: a_2): DeliveryChangeListViewModel {
        return DeliveryChangeListViewModel(
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null)
        )
    }
}
