package seller

import k00.KoinComponent
import k00.KoinScopeComponent
import kotlin.jvm.functions.Function0
import xx.AccountManager

/**
 * Each invoke resolves AccountManager again, and nothing is cached here.
 */
class KoinServiceProvider(private val scope: KoinComponent) : Function0<AccountManager> {
    // Resolves from the component's own scope if it has one, else from the root scope.
    override fun invoke(): AccountManager {
        val koinScope = if (scope is KoinScopeComponent) scope.c() else scope.getKoin().a.b
        return koinScope.a(null, AccountManager::class, null)
    }
}
