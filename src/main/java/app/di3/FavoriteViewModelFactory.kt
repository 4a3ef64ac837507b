/*
 * Creates an OrderPaymentViewModel whose sole OrderApi dependency is requested from scope by
 * class; params is not consulted.
 */
package app.di3

import app.inquiry.data.OrderApi
import app.order.payment.OrderPaymentViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object FavoriteViewModelFactory : Function2<d_2, a_2, OrderPaymentViewModel> {
    override fun invoke(scope: d_2, params: a_2): OrderPaymentViewModel {
        return OrderPaymentViewModel(
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null)
        )
    }
}
