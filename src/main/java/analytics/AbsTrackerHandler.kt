/*
 * Routes events of type T through two shared flows on the application scope to the subclass's
 * handleEvent: sendEvent emits into inputChannel, one collector copies to outputChannel, another
 * reads outputBuffer and calls handleEvent.
 */
package analytics

import com.zenvarel.RootApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

abstract class AbsTrackerHandler<T>(
    val application: RootApplication
) : KoinComponent {

    /**
     * Neither flow has replay or a buffer, so an emit made before any collector has subscribed is
     * dropped.
     */
    val inputChannel = MutableSharedFlow<T>()
    val outputChannel = MutableSharedFlow<T>()
    val outputBuffer: SharedFlow<T> = outputChannel

    init {
        // Forward every sent event to the output flow
        application.appScope.launch {
            inputChannel.collect { outputChannel.emit(it) }
        }

        // Hand each event of the output flow to the concrete handler
        application.appScope.launch {
            outputBuffer.onEach { handleEvent(it) }.collect()
        }
    }

    fun sendEvent(event: T) {
        application.appScope.launch {
            inputChannel.emit(event)
        }
    }

    abstract fun handleEvent(event: T)
}
