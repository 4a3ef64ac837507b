package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.product_compose.pager.review.photo_review.PhotoReviewViewModel
import kotlin.jvm.functions.Function2

/**
 * Reads nothing from params. ShopApi, its only dependency, comes from scope.
 */
object PhotoReviewViewModelFactory : Function2<Scope, ParametersHolder, PhotoReviewViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PhotoReviewViewModel {
        return PhotoReviewViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
