/*
 * Builds a CategoryEventHandler from the scope's RootApplication for Koin; passed parameters are
 * ignored.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FourthServiceFactory: (Scope, ParametersHolder) -> CategoryEventHandler =
    { it, _ ->
        CategoryEventHandler(it.get<RootApplication>())
    }
