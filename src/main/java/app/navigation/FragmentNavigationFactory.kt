package app.navigation

import com.zenvarel.RootApplication
import r00.a_2
import u00.d_2

/**
 * Resolves RootApplication from holder and builds a WebNavigationHandler around it.
 */
object FragmentNavigationFactory : Function2<d_2, a_2, WebNavigationHandler> {
    override fun invoke(holder: d_2, network: a_2): WebNavigationHandler {
        return WebNavigationHandler(holder.a(
            null, RootApplication::class, null
        ) as RootApplication)
    }
}
