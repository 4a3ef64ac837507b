package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.OrderApi
import app.pointlist.ProductSearchViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds ProductSearchViewModel with OrderApi from scope as its only argument. params is ignored.
 */
object PurchaseViewModelFactory : Function2<Scope, ParametersHolder, ProductSearchViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductSearchViewModel {
        return ProductSearchViewModel(
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null)
        )
    }
}
