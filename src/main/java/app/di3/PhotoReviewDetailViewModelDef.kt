package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.photoreview.PhotoReviewDetailViewModel

object PhotoReviewDetailViewModelDef : Function2<Scope, ParametersHolder, PhotoReviewDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhotoReviewDetailViewModel {
        // Only ShopApi is resolved; any parameters supplied by the caller go unused.
        return PhotoReviewDetailViewModel(scope.get<ShopApi>())
    }
}
