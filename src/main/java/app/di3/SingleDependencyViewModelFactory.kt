package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.OrderApi
import app.ordersummary.OrderSummaryViewModel
import kotlin.jvm.functions.Function2

object SingleDependencyViewModelFactory : Function2<Scope, ParametersHolder, OrderSummaryViewModel> {
    /**
     * Takes only OrderApi from p1, and anything passed in p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): OrderSummaryViewModel =
        OrderSummaryViewModel(p1.get<OrderApi>(OrderApi::class, null, null))
}
