/*
 * Koin definition that creates a PhotoReviewDetailViewModel and passes it the ShopApi resolved
 * from the scope; the ParametersHolder argument is never read.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.photoreview.PhotoReviewDetailViewModel
import r00.ParametersHolder
import u00.Scope

object PhotoReviewDetailViewModelDef : Function2<Scope, ParametersHolder, PhotoReviewDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhotoReviewDetailViewModel {
        return PhotoReviewDetailViewModel(scope.get<ShopApi>())
    }
}
