package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.review.list.ReviewListViewModel
import kotlin.jvm.functions.Function2

/**
 * Builds ReviewListViewModel with no arguments, ignoring both scope and params.
 */
object ReviewListViewModelFactory : Function2<Scope, ParametersHolder, ReviewListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReviewListViewModel {
        return ReviewListViewModel()
    }
}
