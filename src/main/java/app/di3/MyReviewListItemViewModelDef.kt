package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.review2.MyReviewListItemViewModel

object MyReviewListItemViewModelDef : Function2<Scope, ParametersHolder, MyReviewListItemViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyReviewListItemViewModel {
        // Each list item model receives ShopApi from the scope; parameters stay unused.
        return MyReviewListItemViewModel(scope.get<ShopApi>())
    }
}
