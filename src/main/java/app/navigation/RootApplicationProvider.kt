/*
 * Koin definition that builds a NavigationEventHandler from the RootApplication in the calling
 * scope and ignores any parameters.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RootApplicationProvider : (Scope, ParametersHolder) -> NavigationEventHandler {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NavigationEventHandler {
        return NavigationEventHandler(scope.get<RootApplication>())
    }
}
