package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import coupon.ui.StoreCouponViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds StoreCouponViewModel from a required String storeId and ShopApi.
 */
object MessageViewModelFactory : Function2<Scope, ParametersHolder, StoreCouponViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): StoreCouponViewModel {
        // A missing storeId throws b_2 before scope is consulted.
        return StoreCouponViewModel(
            storeId = params.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null)
        )
    }
}
