package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.events.ReviewWriteViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2

/**
 * Builds ReviewWriteViewModel from ShopApi, OrderApi and CouponApi, requested from scope in that
 * order. params is unused.
 */
object ReviewViewModelFactory : Function2<Scope, ParametersHolder, ReviewWriteViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReviewWriteViewModel {
        return ReviewWriteViewModel(
            shopApi = scope.get<ShopApi>(ShopApi::class, null, null),
            orderApi = scope.get<OrderApi>(OrderApi::class, null, null),
            couponApi = scope.get<CouponApi>(CouponApi::class, null, null)
        )
    }
}
