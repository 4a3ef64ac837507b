/*
 * Koin factory creating a DeepLinkHandler around the scope's RootApplication; parameters ignored.
 */
package app.navigation

import com.zenvarel.RootApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SecondServiceFactory: (Scope, ParametersHolder) -> DeepLinkHandler = { it, _ ->
    DeepLinkHandler(it.get<RootApplication>())
}
