package app.navigation

import com.zenvarel.RootApplication
import r00.a_2
import u00.d_2

/**
 * Resolves RootApplication from scope and wraps it in a MainEventRouter.
 */
object WebNavigationFactory : Function2<d_2, a_2, MainEventRouter> {
    override fun invoke(scope: d_2, parameters: a_2): MainEventRouter {
        return MainEventRouter(scope.a(
            null, RootApplication::class, null
        ) as RootApplication)
    }
}
