package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.zenvarel.app.page.login_act.LoginActivityViewModel

object LoginViewModelDef : Function2<Scope, ParametersHolder, LoginActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginActivityViewModel {
        // No injected dependencies; any parameters supplied at lookup are ignored.
        return LoginActivityViewModel()
    }
}
