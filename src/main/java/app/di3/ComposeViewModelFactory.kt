package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.product.detail2.ProductDetailViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds ProductDetailViewModel from two required Strings, plus ShopApi, OrderApi and CouponApi
 * from scope.
 */
object ComposeViewModelFactory : Function2<Scope, ParametersHolder, ProductDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductDetailViewModel {
        // productId and source share the identical String lookup, so their written order is what
        // separates them. Keep productId first.
        return ProductDetailViewModel(
            productId = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            source = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null),
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null),
            couponApi = scope.get<CouponApi>(CouponApi::class, null, null)
        )
    }
}
