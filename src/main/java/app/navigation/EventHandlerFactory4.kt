/*
 * Koin definition that builds a NavigationEventHandler2 from the RootApplication resolved in the
 * current scope; parameters are ignored.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val eventHandlerFactory4: Scope.(ParametersHolder) -> NavigationEventHandler2 = {
    NavigationEventHandler2(
        get<RootApplication>(),
    )
}
