/*
 * Koin definition that returns a new LoginActivityViewModel each time it is invoked, without
 * reading the scope or parameters.
 */
package app.di3

import com.zenvarel.app.page.login_act.LoginActivityViewModel
import r00.ParametersHolder
import u00.Scope

object LoginViewModelDef : Function2<Scope, ParametersHolder, LoginActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginActivityViewModel {
        return LoginActivityViewModel()
    }
}
