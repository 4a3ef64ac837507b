/*
 * Koin definition returning a new SimpleViewModel; both the scope and the parameters are left
 * unread.
 */
package app.di3

import r00.ParametersHolder
import simple.SimpleViewModel
import u00.Scope

object SimpleViewModelDef : Function2<Scope, ParametersHolder, SimpleViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimpleViewModel {
        return SimpleViewModel()
    }
}
