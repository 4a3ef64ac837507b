/*
 * Each call resolves a UserTracker from Koin, using the component's own scope when it is a
 * KoinScopeComponent and the global container otherwise.
 */
package app.bridge2

import app.tracking.UserTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinTrackerFactory(private val provider: KoinComponent) : () -> UserTracker {
    override fun invoke(): UserTracker = when (provider) {
        is KoinScopeComponent -> provider.scope.get()
        else -> provider.getKoin().get()
    }
}
