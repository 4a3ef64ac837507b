package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.product.tag.ProductTagListViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds ProductTagListViewModel with ShopApi from scope alone. params is never read.
 */
object BrandViewModelFactory : Function2<Scope, ParametersHolder, ProductTagListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductTagListViewModel {
        return ProductTagListViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
