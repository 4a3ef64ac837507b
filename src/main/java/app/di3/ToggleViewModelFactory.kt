/*
 * Reads productId and then isContained from params, in that order, before requesting ShopApi from
 * scope. A null from either lookup throws b_2 without reaching the scope.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.obnovio.ObnoVioViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

/**
 * Builds ObnoVioViewModel from a required String productId, a required Boolean isContained and
 * ShopApi.
 */
object ToggleViewModelFactory : Function2<d_2, a_2, ObnoVioViewModel> {
    override fun invoke(scope: d_2, params: a_2): ObnoVioViewModel {
        // isContained's error message uses javaObjectType, so it names the boxed java.lang.Boolean
        // class rather than the primitive boolean that Boolean::class.java would give.
        return ObnoVioViewModel(
            productId = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            isContained = params.b<Boolean>(Boolean::class)
                ?: throw b_2(DensityUtils.appendTypeName(Boolean::class.javaObjectType, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
