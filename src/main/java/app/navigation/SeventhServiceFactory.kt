/*
 * Creates a MyPageNavigationHandler from the RootApplication Koin resolves in the scope, ignoring
 * parameters.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SeventhServiceFactory: (Scope, ParametersHolder) -> MyPageNavigationHandler =
    { it, _ ->
        MyPageNavigationHandler(it.get<RootApplication>())
    }
