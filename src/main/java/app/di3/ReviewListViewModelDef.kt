/*
 * Koin definition that builds a ReviewListViewModel with the ShopApi resolved from the scope;
 * parameters supplied by the caller are ignored.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.review2.ReviewListViewModel
import r00.ParametersHolder
import u00.Scope

object ReviewListViewModelDef : Function2<Scope, ParametersHolder, ReviewListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewListViewModel {
        return ReviewListViewModel(scope.get<ShopApi>())
    }
}
