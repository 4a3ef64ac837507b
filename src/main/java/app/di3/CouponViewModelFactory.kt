package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.OrderApi
import app.order.request.ShopViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds ShopViewModel with OrderApi from scope. params is never read.
 */
object CouponViewModelFactory : Function2<Scope, ParametersHolder, ShopViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopViewModel {
        return ShopViewModel(
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null)
        )
    }
}
