/*
 * Koin factory that constructs a DialogEventHandler with the scope's RootApplication, discarding
 * passed parameters.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SixthServiceFactory: (Scope, ParametersHolder) -> DialogEventHandler =
    { it, _ ->
        DialogEventHandler(it.get<RootApplication>())
    }
