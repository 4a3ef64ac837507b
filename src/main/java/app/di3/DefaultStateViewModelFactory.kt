package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.order.payment.CouponViewModel
import kotlin.jvm.functions.Function2

object DefaultStateViewModelFactory : Function2<Scope, ParametersHolder, CouponViewModel> {
    /**
     * CouponViewModel takes no constructor arguments, so p1 and p2 are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CouponViewModel =
        CouponViewModel()
}
