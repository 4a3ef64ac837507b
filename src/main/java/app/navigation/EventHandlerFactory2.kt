/*
 * Koin definition that builds a FragmentNavigationHandler from the RootApplication resolved in the
 * current scope; parameters are ignored.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val eventHandlerFactory2: Scope.(ParametersHolder) -> FragmentNavigationHandler = {
    FragmentNavigationHandler(
        get<RootApplication>(),
    )
}
