/*
 * Koin factory function that resolves RootApplication from the scope and builds a
 * WebNavigationHandler with it; the parameters holder is never read.
 */
package app.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.zenvarel.RootApplication

object FragmentNavigationFactory : Function2<Scope, ParametersHolder, WebNavigationHandler> {
    override fun invoke(holder: Scope, network: ParametersHolder): WebNavigationHandler {
        return WebNavigationHandler(holder.get<RootApplication>(RootApplication::class, null, null) as RootApplication)
    }
}
