package app.model.response

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinServiceLookup(private val koinComponent: KoinComponent): Function0<Any>{
    override fun invoke(): Any {
        // Scoped components resolve from their own scope, others from the root scope.
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        // Resolves again on every invoke and throws if the chosen scope has no AccountManager
        // definition.
        return scope.get<AccountManager>()
    }
}
