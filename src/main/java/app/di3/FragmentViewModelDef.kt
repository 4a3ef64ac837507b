/*
 * Koin definition that creates a HomeTodayViewModel backed by the ShopApi resolved from the scope;
 * the parameters are unused.
 */
package app.di3

import app.inquiry.data.ShopApi
import home.HomeTodayViewModel
import r00.ParametersHolder
import u00.Scope

object FragmentViewModelDef : Function2<Scope, ParametersHolder, HomeTodayViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeTodayViewModel {
        return HomeTodayViewModel(scope.get<ShopApi>())
    }
}
