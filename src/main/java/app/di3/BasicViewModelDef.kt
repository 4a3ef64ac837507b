/*
 * Koin definition returning a new BasicViewModel, with no dependencies drawn from the scope or
 * parameters.
 */
package app.di3

import basic.BasicViewModel
import r00.ParametersHolder
import u00.Scope

object BasicViewModelDef : Function2<Scope, ParametersHolder, BasicViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasicViewModel {
        return BasicViewModel()
    }
}
