/*
 * Routes events of type T to the current MainActivity through shared flows in the app scope.
 * sendGlobalEvent emits onto globalEvents from a new coroutine. An init coroutine forwards each
 * event into pendingEvents, which is shared eagerly as eventFlow, and the collector of eventFlow
 * calls onGlobalEvent only while an activity is current.
 */
package app.navigation

import app.base.AbsBaseActivity
import app.tracking.PageInfo
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

abstract class AbsGlobalEventHandler<T>(val application: RootApplication) : KoinComponent {
    val globalEvents = MutableSharedFlow<T>()
    val pendingEvents = MutableSharedFlow<T>()
    /**
     * Eagerly starts collecting pendingEvents when the handler is built, so pendingEvents is
     * drained without waiting for a subscriber.
     */
    val eventFlow = pendingEvents.shareIn(application.appScope, SharingStarted.Eagerly)

    class GlobalEventForwarder<T>(private val handler: AbsGlobalEventHandler<T>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            handler.pendingEvents.emit(value)
        }
    }

    init {
        application.appScope.launch {
            globalEvents.collect(GlobalEventForwarder(this@AbsGlobalEventHandler))
        }
        application.appScope.launch {
            eventFlow.collect {
                // Read for each event, so each one goes to whichever activity is current then;
                // with none, the event is dropped.
                val activity = application.currentActivity
                if (activity != null) {
                    onGlobalEvent(activity, it)
                }
            }
        }
    }

    abstract fun onGlobalEvent(activity: MainActivity, event: T)

    /** [sendGlobalEvent] under the name the web clients call it by. */
    fun handleEvent(event: T) = sendGlobalEvent(event)

    /** [sendGlobalEvent] under the name the feed cards call it by. */
    fun sendEvent(event: T) = sendGlobalEvent(event)

    fun sendGlobalEvent(event: T) {
        // Launched so callers need not suspend; the function returns before the event is
        // delivered.
        application.appScope.launch {
            globalEvents.emit(event)
        }
    }

    companion object {
        fun currentPageTrackerType(activity: AbsBaseActivity<*>): PageInfo? =
            activity.currentBaseFragment?.pageTrackerType
    }
}
