package app.extension

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope

class ThrottleLatestDrainer(private val state: ThrottleLatestCollector, private val scope: ProducerScope<Any?>, private val ticker: Ticker) {
    suspend fun drain() {
        val value = state.lastValue
        if (value != null) {
            // Cleared before sending, so a window with no new value stops the ticker at the next
            // tick.
            state.lastValue = null
            scope.send(value)
        } else {
            // Nothing arrived during the last window: stop ticking until the next value.
            ticker.isRunning = false
            ticker.tickChannel.cancel()
            // A new empty channel keeps the select waiting until the updater starts ticking again.
            ticker.tickChannel = Channel()
        }
    }
}
