package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.review3.PhotoReviewViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds app.review3.PhotoReviewViewModel. ShopApi is requested before productNumber is read, and
 * a missing productNumber throws b_2.
 */
object WishViewModelFactory : Function2<Scope, ParametersHolder, PhotoReviewViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PhotoReviewViewModel {
        return PhotoReviewViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null),
            productNumber = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\''))
        )
    }
}
