/*
 * Builds a StoreCouponViewModel from a required String storeId in params and a ShopApi from scope.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import coupon.ui.StoreCouponViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object MessageViewModelFactory : Function2<d_2, a_2, StoreCouponViewModel> {
    override fun invoke(scope: d_2, params: a_2): StoreCouponViewModel {
        // A null storeId throws b_2 before ShopApi is requested, because named arguments are
        // evaluated in the order written.
        return StoreCouponViewModel(
            storeId = params.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendTypeName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
