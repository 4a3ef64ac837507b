package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.OrderApi
import app.order.payment.OrderPaymentViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds OrderPaymentViewModel. OrderApi from scope is its only input, and params goes unused.
 */
object FavoriteViewModelFactory : Function2<Scope, ParametersHolder, OrderPaymentViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderPaymentViewModel {
        return OrderPaymentViewModel(
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null)
        )
    }
}
