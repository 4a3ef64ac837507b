/*
 * Koin definition that creates a ReviewListItemViewModel from the scope's ShopApi; this type comes
 * from the app.review package, not app.review2.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.review.ReviewListItemViewModel
import r00.ParametersHolder
import u00.Scope

object ReviewListItemViewModelDef : Function2<Scope, ParametersHolder, ReviewListItemViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewListItemViewModel {
        return ReviewListItemViewModel(scope.get<ShopApi>())
    }
}
