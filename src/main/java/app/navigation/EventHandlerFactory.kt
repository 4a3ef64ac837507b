/*
 * Koin definition that builds a FilterEventHandler from the scope's RootApplication, ignoring any
 * passed parameters.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val eventHandlerFactory: Scope.(ParametersHolder) -> FilterEventHandler = {
    FilterEventHandler(
        get<RootApplication>(),
    )
}
