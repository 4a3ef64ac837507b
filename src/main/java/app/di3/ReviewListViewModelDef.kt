package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.review2.ReviewListViewModel

object ReviewListViewModelDef : Function2<Scope, ParametersHolder, ReviewListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewListViewModel {
        // ShopApi is the only dependency; a new model results per invocation.
        return ReviewListViewModel(scope.get<ShopApi>())
    }
}
