package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ordersummary.NoArgViewModel
import kotlin.jvm.functions.Function2

object NoArgViewModelFactory2 : Function2<Scope, ParametersHolder, NoArgViewModel> {
    /**
     * Reads nothing from either argument, and each call builds a new instance.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): NoArgViewModel =
        NoArgViewModel()
}
