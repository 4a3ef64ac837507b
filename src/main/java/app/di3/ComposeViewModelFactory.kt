/*
 * Builds a ProductDetailViewModel from two String values taken from params and three APIs
 * requested from scope. A missing String throws b_2 with a message naming the type.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.product.detail2.ProductDetailViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object ComposeViewModelFactory : Function2<d_2, a_2, ProductDetailViewModel> {
    override fun invoke(scope: d_2, params: a_2): ProductDetailViewModel {
        // productId and source make the identical String lookup. Named arguments are evaluated in
        // written order, so productId's call runs first. Any difference between the two values
        // depends on how params answers repeated lookups of String.
        return ProductDetailViewModel(
            productId = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            source = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null),
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null),
            couponApi = scope.a<CouponApi>(null, CouponApi::class, null)
        )
    }
}
