package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.page.ui.CategoryProductsViewModel

object CategoryProductsViewModelDef : Function2<Scope, ParametersHolder, CategoryProductsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryProductsViewModel {
        // The second argument must be passed by the caller as a lookup parameter.
        return CategoryProductsViewModel(scope.get<ShopApi>(), parameters.get())
    }
}
