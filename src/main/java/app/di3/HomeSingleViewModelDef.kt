/*
 * Koin definition that creates a HomeSingleViewModel, taking its only dependency, ShopApi, from
 * the scope and ignoring the parameters.
 */
package app.di3

import app.home.single.HomeSingleViewModel
import app.inquiry.data.ShopApi
import r00.ParametersHolder
import u00.Scope

object HomeSingleViewModelDef : Function2<Scope, ParametersHolder, HomeSingleViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeSingleViewModel {
        return HomeSingleViewModel(scope.get<ShopApi>())
    }
}
