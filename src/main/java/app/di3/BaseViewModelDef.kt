/*
 * Koin definition that constructs a fresh BaseViewModel on each invocation; neither the scope nor
 * the parameters are consulted.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dialog2.BaseViewModel

object BaseViewModelDef : Function2<Scope, ParametersHolder, BaseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseViewModel {
        return BaseViewModel()
    }
}
