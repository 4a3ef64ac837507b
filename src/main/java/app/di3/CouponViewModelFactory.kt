/*
 * Creates a ShopViewModel backed only by an OrderApi requested from scope by class; nothing is
 * read from params.
 */
package app.di3

import app.inquiry.data.OrderApi
import app.order.request.ShopViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object CouponViewModelFactory : Function2<d_2, a_2, ShopViewModel> {
    override fun invoke(scope: d_2, params: a_2): ShopViewModel {
        return ShopViewModel(
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null)
        )
    }
}
