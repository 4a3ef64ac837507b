/*
 * Koin definition for CategoryProductsViewModel: ShopApi comes from the scope, while the second
 * constructor argument must be supplied by the caller as a parameter.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.page.ui.CategoryProductsViewModel
import r00.ParametersHolder
import u00.Scope

object CategoryProductsViewModelDef : Function2<Scope, ParametersHolder, CategoryProductsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryProductsViewModel {
        return CategoryProductsViewModel(scope.get<ShopApi>(), parameters.get())
    }
}
