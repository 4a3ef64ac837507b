/*
 * Builds a ProductComposeViewModel from two String values taken from params, plus a ShopApi and an
 * OrderApi requested from scope.
 */
package app.di3

import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object ProductComposeViewModelFactory : Function2<d_2, a_2, ProductComposeViewModel> {
    override fun invoke(scope: d_2, params: a_2): ProductComposeViewModel {
        // sourceScreen and referrer issue the same String lookup, with sourceScreen first since
        // arguments run in written order. Either null result throws b_2 before any API is
        // requested.
        return ProductComposeViewModel(
            sourceScreen = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            referrer = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null),
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null)
        )
    }
}
