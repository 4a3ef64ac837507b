package seller

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import account.AccountManager

/**
 * Each invoke resolves AccountManager again, and nothing is cached here.
 */
class KoinServiceProvider(private val scope: KoinComponent) : Function0<AccountManager> {
    // Resolves from the component's own scope if it has one, else from the root scope.
    override fun invoke(): AccountManager {
        val koinScope = if (scope is KoinScopeComponent) scope.scope else scope.getKoin().scopeRegistry.rootScope
        return koinScope.get<AccountManager>()
    }
}
