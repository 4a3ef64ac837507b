/*
 * Builds a CouponListComposeViewModel from ShopApi, OrderApi and CouponApi. Each is requested from
 * scope by class in that order, with null for the other two arguments, and params goes unused.
 */
package app.di3

import app.coupon.pager2.CouponListComposeViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object OrderViewModelFactory : Function2<d_2, a_2, CouponListComposeViewModel> {
    override fun invoke(scope: d_2, params: a_2): CouponListComposeViewModel {
        return CouponListComposeViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null),
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null),
            couponApi = scope.a<CouponApi>(null, CouponApi::class, null)
        )
    }
}
