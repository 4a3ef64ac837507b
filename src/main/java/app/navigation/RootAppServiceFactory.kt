/*
 * Resolves RootApplication from the Koin scope and wraps it in a new StoreNavigationHandler.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RootAppServiceFactory: (Scope, ParametersHolder) -> StoreNavigationHandler = { it, _ ->
    StoreNavigationHandler(it.get<RootApplication>())
}
