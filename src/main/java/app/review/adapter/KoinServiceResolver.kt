package app.review.adapter

import app.dao.DatabaseComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Each invocation performs a fresh lookup; this class holds no resolved instance between calls.
 */
class KoinServiceResolver(
    private val viewModel: KoinComponent,
) : () -> DatabaseComponent {

    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override fun invoke(): DatabaseComponent = (if (viewModel is KoinScopeComponent) {
        viewModel.scope
    } else {
        viewModel.getKoin().scopeRegistry.rootScope
    }).get<DatabaseComponent>(DatabaseComponent::class, null, null)
}
