/*
 * Koin definition that builds a MyReviewListItemViewModel with the ShopApi resolved from the
 * scope; no caller parameters are read.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.review2.MyReviewListItemViewModel
import r00.ParametersHolder
import u00.Scope

object MyReviewListItemViewModelDef : Function2<Scope, ParametersHolder, MyReviewListItemViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyReviewListItemViewModel {
        return MyReviewListItemViewModel(scope.get<ShopApi>())
    }
}
