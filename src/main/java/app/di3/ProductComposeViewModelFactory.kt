package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds ProductComposeViewModel from two required String arguments, plus ShopApi and OrderApi
 * taken from scope.
 */
object ProductComposeViewModelFactory : Function2<Scope, ParametersHolder, ProductComposeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductComposeViewModel {
        // sourceScreen and referrer use the identical String lookup, so only this written order
        // tells them apart.
        return ProductComposeViewModel(
            sourceScreen = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            referrer = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null),
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null)
        )
    }
}
