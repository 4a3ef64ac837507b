package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.delivery.write.DeliveryChangeListViewModel
import app.inquiry.data.OrderApi
import kotlin.jvm.functions.Function2

/**
 * Builds DeliveryChangeListViewModel. OrderApi from scope is its single dependency, and params
 * goes unread.
 */
object ShippingViewModelFactory : Function2<Scope, ParametersHolder, DeliveryChangeListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeliveryChangeListViewModel {
        return DeliveryChangeListViewModel(
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null)
        )
    }
}
