/*
 * Koin factory function that resolves RootApplication from the scope and constructs a
 * MainEventRouter with it; the parameters holder is never read.
 */
package app.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.zenvarel.RootApplication

object WebNavigationFactory : Function2<Scope, ParametersHolder, MainEventRouter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainEventRouter {
        return MainEventRouter(scope.get<RootApplication>(RootApplication::class, null, null) as RootApplication)
    }
}
