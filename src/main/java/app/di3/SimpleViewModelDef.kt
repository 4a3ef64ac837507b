package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import simple.SimpleViewModel

object SimpleViewModelDef : Function2<Scope, ParametersHolder, SimpleViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimpleViewModel {
        // No dependencies resolved; each call yields a separate instance.
        return SimpleViewModel()
    }
}
