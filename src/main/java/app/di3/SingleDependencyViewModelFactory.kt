/*
 * Builds an OrderSummaryViewModel whose only constructor argument is the value p1.a returns for
 * OrderApi::class, with null in the other two slots.
 */
package app.di3

import app.inquiry.data.OrderApi
import app.ordersummary.OrderSummaryViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object SingleDependencyViewModelFactory : Function2<d_2, a_2, OrderSummaryViewModel> {
    override fun invoke(p1: d_2, p2: a_2): OrderSummaryViewModel =
        OrderSummaryViewModel(p1.a<OrderApi>(null, OrderApi::class, null))
}
