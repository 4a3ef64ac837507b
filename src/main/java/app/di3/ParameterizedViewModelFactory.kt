package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.model.response.CategoryData
import app.product.filterui.CategoryListViewModel
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

object ParameterizedViewModelFactory : Function2<Scope, ParametersHolder, CategoryListViewModel> {
    /**
     * Indices 0 to 4 of p2 must hold values in this order, and only ShopApi comes from p1.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CategoryListViewModel =
        CategoryListViewModel(
            p1.get<ShopApi>(ShopApi::class, null, null),
            p2.get<CategoryData>(0),
            p2.get<ProductFilter>(1),
            p2.get<CategoryData>(2),
            p2.get(3),
            p2.get<Int>(4)
        )
}
