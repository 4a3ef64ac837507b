package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.identity.PaymentViewModel
import app.inquiry.data.ReviewApi
import kotlin.jvm.functions.Function2

object ProductDependencyViewModelFactory : Function2<Scope, ParametersHolder, PaymentViewModel> {
    /**
     * PaymentViewModel receives ReviewApi from p1, and p2 goes unused here.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentViewModel =
        PaymentViewModel(p1.get<ReviewApi>(ReviewApi::class, null, null))
}
