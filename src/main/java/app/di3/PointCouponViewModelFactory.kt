/*
 * Builds a CouponPagerComposeViewModel from ShopApi, OrderApi and CouponApi, requested from scope
 * in that order. Params is ignored, so the result does not vary with the arguments passed.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object PointCouponViewModelFactory : Function2<d_2, a_2, CouponPagerComposeViewModel> {
    override fun invoke(scope: d_2, params: a_2): CouponPagerComposeViewModel {
        return CouponPagerComposeViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null),
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null),
            couponApi = scope.a<CouponApi>(null, CouponApi::class, null)
        )
    }
}
