/*
 * Builds an IntroViewModel from CouponApi, OrderApi and ReviewApi values returned by p1.a. They
 * are requested in the same order the constructor takes them.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ReviewApi
import app.intro.IntroViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object TripleServiceViewModelFactory : Function2<d_2, a_2, IntroViewModel> {
    override fun invoke(p1: d_2, p2: a_2): IntroViewModel = IntroViewModel(
        p1.a<CouponApi>(null, CouponApi::class, null),
        p1.a<OrderApi>(null, OrderApi::class, null),
        p1.a<ReviewApi>(null, ReviewApi::class, null)
    )
}
