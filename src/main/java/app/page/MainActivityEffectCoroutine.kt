/*
 * Feeds every event from the activity view model's eventFlow into a TabEventCoroutine. It suspends
 * until that flow ends or the calling coroutine is cancelled.
 */
package app.page

import com.zenvarel.app.page.MainActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class MainActivityEffectCoroutine(val activity: MainActivity) {
    suspend fun invokeSuspend() {
        val activityViewModel = activity.activityViewModel
        val sharedEventFlow = activityViewModel.eventFlow
        val tabEventCollector = TabEventCoroutine(activity)
        // Events are handled one at a time, so each emit, including its delays, must finish before
        // the next event is taken.
        sharedEventFlow.onEach { event -> tabEventCollector.emit(event) }.collect()
    }
}
