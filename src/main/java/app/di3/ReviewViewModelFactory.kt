/*
 * Builds a ReviewWriteViewModel from a ShopApi, an OrderApi and a CouponApi, each requested from
 * scope by class with null for the two other arguments. Nothing comes from params.
 */
package app.di3

import app.events.ReviewWriteViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object ReviewViewModelFactory : Function2<d_2, a_2, ReviewWriteViewModel> {
    override fun invoke(scope: d_2, params: a_2): ReviewWriteViewModel {
        return ReviewWriteViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null),
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null),
            couponApi = scope.a<CouponApi>(null, CouponApi::class, null)
        )
    }
}
