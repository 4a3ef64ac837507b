/*
 * Each invocation builds a new AnalyticsEventHandler from the RootApplication found in the Koin
 * scope.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ThirdServiceFactory: (Scope, ParametersHolder) -> AnalyticsEventHandler =
    { it, _ ->
        AnalyticsEventHandler(it.get<RootApplication>())
    }
