/*
 * ScopeResolver is a zero-argument function that returns the AccountManager from Koin.
 */
package app.model.response

import account.AccountManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import kotlin.jvm.internal.Lambda

class ScopeResolver(val component: KoinComponent) : Lambda<Any>(0), Function0<Any> {

    /**
     * It uses the component's own scope when the component is a KoinScopeComponent, and the root
     * scope otherwise.
     */
    override fun invoke(): Any {
        val source = component
        // Same lookup as KoinResolver: KoinScopeComponent uses c(), anything else getKoin().scopeRegistry.rootScope.
        return (if (source is KoinScopeComponent) {
            source.scope
        } else {
            source.getKoin().scopeRegistry.rootScope
        }).get<AccountManager>()
    }
}
