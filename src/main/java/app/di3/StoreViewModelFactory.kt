package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.events.CommentsViewModel
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

/**
 * Builds CommentsViewModel with ShopApi from scope. params is ignored.
 */
object StoreViewModelFactory : Function2<Scope, ParametersHolder, CommentsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommentsViewModel {
        return CommentsViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
