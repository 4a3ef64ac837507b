/*
 * Collects the screen view model's pagedEffect stream for as long as the calling coroutine runs.
 * On each PagedEffect.Refresh it snaps the overlay scroll state back: content offset to zero,
 * height offset to its limit.
 */
package core.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import overlay.OverlayScrollState

class CollapsingTopBarScrollEffect(
    private val screen: BaseComposeScreen,
    private val scrollState: OverlayScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // collect() with no action only drives onEach, so invoke suspends until pagedEffect
        // completes or the coroutine is cancelled.
        screen.viewModel.pagedEffect
            .onEach { effect ->
                // Resets the top bar offsets when the paged content is refreshed.
                if (effect is PagedEffect.Refresh) {
                    scrollState.contentOffset = 0f
                    scrollState.heightOffset = scrollState.heightOffsetLimit
                }
            }
            .collect()
    }
}
