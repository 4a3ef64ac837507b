package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.review2.ReviewEmptyStateViewModel

object ReviewEmptyStateViewModelDef : Function2<Scope, ParametersHolder, ReviewEmptyStateViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewEmptyStateViewModel {
        // Built without injected dependencies; every invocation returns a new instance.
        return ReviewEmptyStateViewModel()
    }
}
