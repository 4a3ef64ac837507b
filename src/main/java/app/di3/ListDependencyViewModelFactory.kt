/*
 * Builds a CouponListViewModel from a List taken from p2.b and a ShopApi returned by p1.a.
 * Arguments evaluate left to right, so a missing List throws b_2 before p1.a is called.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import coupon.CouponListViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object ListDependencyViewModelFactory : Function2<d_2, a_2, CouponListViewModel> {
    override fun invoke(p1: d_2, p2: a_2): CouponListViewModel = CouponListViewModel(
        p2.b(List::class)
            ?: throw b_2(DensityUtils.appendClassName(List::class.java, StringBuilder("No value found for type '"), '\'')),
        p1.a<ShopApi>(null, ShopApi::class, null)
    )
}
