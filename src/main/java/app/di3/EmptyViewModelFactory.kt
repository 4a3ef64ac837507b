package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.empty.EmptyViewModel
import kotlin.jvm.functions.Function2

object EmptyViewModelFactory : Function2<Scope, ParametersHolder, EmptyViewModel> {
    /**
     * No inputs are read, and every call returns a new EmptyViewModel.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): EmptyViewModel =
        EmptyViewModel()
}
