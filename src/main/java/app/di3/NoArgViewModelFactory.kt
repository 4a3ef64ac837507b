package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.recent.product.RecentProductViewModel
import kotlin.jvm.functions.Function2

/**
 * Ignores both scope and params, and every call builds a new RecentProductViewModel.
 */
object NoArgViewModelFactory : Function2<Scope, ParametersHolder, RecentProductViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RecentProductViewModel {
        return RecentProductViewModel()
    }
}
