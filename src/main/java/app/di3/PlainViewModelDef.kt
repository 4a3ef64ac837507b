/*
 * Koin definition that returns a fresh PlainViewModel and takes no inputs from the scope or
 * parameters.
 */
package app.di3

import plain.PlainViewModel
import r00.ParametersHolder
import u00.Scope

object PlainViewModelDef : Function2<Scope, ParametersHolder, PlainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlainViewModel {
        return PlainViewModel()
    }
}
