package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds CouponPagerComposeViewModel from ShopApi, OrderApi and CouponApi in scope, requested in
 * that order. params is never read.
 */
object PointCouponViewModelFactory : Function2<Scope, ParametersHolder, CouponPagerComposeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CouponPagerComposeViewModel {
        return CouponPagerComposeViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null),
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null),
            couponApi = scope.get<CouponApi>(CouponApi::class, null, null)
        )
    }
}
