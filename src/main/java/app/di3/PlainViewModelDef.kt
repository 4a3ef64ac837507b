package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import plain.PlainViewModel

object PlainViewModelDef : Function2<Scope, ParametersHolder, PlainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlainViewModel {
        // Builds the model without dependencies; each invocation returns a fresh object.
        return PlainViewModel()
    }
}
