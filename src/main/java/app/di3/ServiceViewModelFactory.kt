package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.bookmark.product.ProductListViewModel
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

object ServiceViewModelFactory : Function2<Scope, ParametersHolder, ProductListViewModel> {
    /**
     * Needs only ShopApi from p1, and nothing passed in p2 is read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductListViewModel =
        ProductListViewModel(p1.get<ShopApi>(ShopApi::class, null, null))
}
