package app.model.response

import account.AccountManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * The lookup always passes AccountManager::class whatever T is, and the cast to T is unchecked.
 */
class KoinServiceProvider<out T>(private val component: KoinComponent) : () -> T {
    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override operator fun invoke(): T {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<AccountManager>() as T
    }
}
