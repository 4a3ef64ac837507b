package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.obnovio.ObnoVioViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds ObnoVioViewModel from a required String productId, a required Boolean isContained and
 * ShopApi.
 */
object ToggleViewModelFactory : Function2<Scope, ParametersHolder, ObnoVioViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObnoVioViewModel {
        // The Boolean lookup uses javaObjectType, so the error names java.lang.Boolean, not the
        // primitive boolean.
        return ObnoVioViewModel(
            productId = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            isContained = params.getOrNull<Boolean>(Boolean::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(Boolean::class.javaObjectType, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
