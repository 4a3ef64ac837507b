/*
 * Gets a UserTracker on every invocation, from a KoinScopeComponent's scope or from any other
 * component's Koin instance.
 */
package app.bridge2

import app.tracking.UserTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinTrackerLookup(private val koin: KoinComponent) : () -> UserTracker {
    override fun invoke(): UserTracker = when (koin) {
        is KoinScopeComponent -> koin.scope.get()
        else -> koin.getKoin().get()
    }
}
