/*
 * Koin definition that builds an ActivityEventHandler from the scope's RootApplication, ignoring
 * any passed parameters.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val eventHandlerFactory3: Scope.(ParametersHolder) -> ActivityEventHandler = {
    ActivityEventHandler(
        get<RootApplication>(),
    )
}
