/*
 * Builds a CartListViewModel from OrderApi, CouponApi and MemberApi values returned by p1.a. They
 * are requested in that order, which is also the order of the constructor's parameters.
 */
package app.di3

import app.cart.CartListViewModel
import app.inquiry.data.CouponApi
import app.inquiry.data.MemberApi
import app.inquiry.data.OrderApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object TripleDependencyViewModelFactory : Function2<d_2, a_2, CartListViewModel> {
    override fun invoke(p1: d_2, p2: a_2): CartListViewModel = CartListViewModel(
        p1.a<OrderApi>(null, OrderApi::class, null),
        p1.a<CouponApi>(null, CouponApi::class, null),
        p1.a<MemberApi>(null, MemberApi::class, null)
    )
}
