package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cart.CartListViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.MemberApi
import app.inquiry.data.OrderApi
import kotlin.jvm.functions.Function2

object TripleDependencyViewModelFactory : Function2<Scope, ParametersHolder, CartListViewModel> {
    /**
     * The three lookups run in argument order, and a throw in an earlier one skips the later ones.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CartListViewModel = CartListViewModel(
        p1.get<OrderApi>(OrderApi::class, null, null),
        p1.get<CouponApi>(CouponApi::class, null, null),
        p1.get<MemberApi>(MemberApi::class, null, null)
    )
}
