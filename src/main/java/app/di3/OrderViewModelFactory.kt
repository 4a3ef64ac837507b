package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.coupon.pager2.CouponListComposeViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

/**
 * Builds CouponListComposeViewModel from ShopApi, OrderApi and CouponApi in scope. No value comes
 * from params.
 */
object OrderViewModelFactory : Function2<Scope, ParametersHolder, CouponListComposeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CouponListComposeViewModel {
        return CouponListComposeViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null),
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null),
            couponApi = scope.get<CouponApi>(CouponApi::class, null, null)
        )
    }
}
