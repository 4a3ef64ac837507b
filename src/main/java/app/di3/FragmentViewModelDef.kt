package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import home.HomeTodayViewModel

object FragmentViewModelDef : Function2<Scope, ParametersHolder, HomeTodayViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeTodayViewModel {
        // Produces HomeTodayViewModel, whatever the object name suggests; ShopApi must be
        // resolvable.
        return HomeTodayViewModel(scope.get<ShopApi>())
    }
}
