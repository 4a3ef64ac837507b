/*
 * Builds a PaymentViewModel whose only constructor argument is the value p1.a returns for
 * ReviewApi::class.
 */
package app.di3

import app.identity.PaymentViewModel
import app.inquiry.data.ReviewApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object ProductDependencyViewModelFactory : Function2<d_2, a_2, PaymentViewModel> {
    override fun invoke(p1: d_2, p2: a_2): PaymentViewModel =
        PaymentViewModel(p1.a<ReviewApi>(null, ReviewApi::class, null))
}
