/*
 * Koin factory lambda that builds a HomeTabEventHandler from the scope's RootApplication, ignoring
 * parameters.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FifthServiceFactory: (Scope, ParametersHolder) -> HomeTabEventHandler =
    { it, _ ->
        HomeTabEventHandler(it.get<RootApplication>())
    }
