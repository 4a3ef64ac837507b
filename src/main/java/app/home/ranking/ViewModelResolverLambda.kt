/*
 * Gets a HomeRankingViewModel from Koin.
 */
package app.home.ranking

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

private class ViewModelResolverLambda(
    private val koinComponent: KoinComponent
) : () -> HomeRankingViewModel {
    override fun invoke(): HomeRankingViewModel {
        // A component that has its own scope resolves from that scope, and any other component
        // falls back to the root scope. No qualifier or parameters are passed.
        val scope = (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get(HomeRankingViewModel::class, null, null)
    }
}
