package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ReviewApi
import app.intro.IntroViewModel
import kotlin.jvm.functions.Function2

object TripleServiceViewModelFactory : Function2<Scope, ParametersHolder, IntroViewModel> {
    /**
     * CouponApi, OrderApi and ReviewApi are fetched in this order, and a throw in one skips the
     * later lookups.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): IntroViewModel = IntroViewModel(
        p1.get<CouponApi>(CouponApi::class, null, null),
        p1.get<OrderApi>(OrderApi::class, null, null),
        p1.get<ReviewApi>(ReviewApi::class, null, null)
    )
}
