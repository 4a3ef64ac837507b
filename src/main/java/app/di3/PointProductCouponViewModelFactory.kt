/*
 * Creates a CouponAvailableProductViewModel that depends only on a ShopApi requested from scope by
 * class, with null for the other two arguments; params is never read.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object PointProductCouponViewModelFactory : Function2<d_2, a_2, CouponAvailableProductViewModel> {
    override fun invoke(scope: d_2, params: a_2): CouponAvailableProductViewModel {
        return CouponAvailableProductViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
