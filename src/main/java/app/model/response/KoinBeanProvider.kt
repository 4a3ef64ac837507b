package app.model.response

import account.AccountManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves the bean from the component's own scope when it has one, else from the root scope.
class KoinBeanProvider(private val scope: KoinComponent) :  Function0<AccountManager> by {
    (if (scope is KoinScopeComponent) scope.scope else scope.getKoin().scopeRegistry.rootScope).get()
}
