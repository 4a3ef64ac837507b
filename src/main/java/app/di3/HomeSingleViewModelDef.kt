package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.home.single.HomeSingleViewModel
import app.inquiry.data.ShopApi

object HomeSingleViewModelDef : Function2<Scope, ParametersHolder, HomeSingleViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeSingleViewModel {
        // Needs only ShopApi from the scope; caller parameters are not read.
        return HomeSingleViewModel(scope.get<ShopApi>())
    }
}
