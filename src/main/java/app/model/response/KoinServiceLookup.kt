package app.model.response

import account.AccountManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves AccountManager from the component's own scope, or from the root scope when it has none.
class KoinServiceLookup(private val component: KoinComponent) : () -> AccountManager {
    /**
     * Each call resolves again with no caching, so the result follows whichever scope the
     * component has at that moment.
     */
    override fun invoke(): AccountManager {
        // Resolves again on every invoke and throws if the chosen scope has no AccountManager
        // definition.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get<AccountManager>()
    }
}
