/*
 * Looks up the DatabaseComponent without parameters. It uses the given component's own Koin scope
 * when it has one, and the root scope otherwise.
 */
package app.product.filterui

import app.dao.DatabaseComponent
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ScopeResolver(
    private val scope: KoinComponent
) : Function0<DatabaseComponent> {
    override fun invoke(): DatabaseComponent {
        val componentToUse = if (scope is KoinScopeComponent) {
            scope.scope
        } else {
            scope.getKoin().scopeRegistry.rootScope
        }
        return componentToUse.get(DatabaseComponent::class, null, null)
    }
}
