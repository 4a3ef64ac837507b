package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import basic.BasicViewModel

object BasicViewModelDef : Function2<Scope, ParametersHolder, BasicViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasicViewModel {
        // No arguments injected; a freshly constructed model is returned each call.
        return BasicViewModel()
    }
}
