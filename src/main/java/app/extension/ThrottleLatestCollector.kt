package app.extension

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.selects.select

/**
 * Sends the latest value of [collector] at most once per [windowMillis].
 */
class ThrottleLatestCollector(private val windowMillis: Long, private val collector: Flow<Any?>) {
    /**
     * Collects the upstream [collector] and sends the throttled values to [scope].
     */
    suspend fun collect(scope: ProducerScope<Any?>) {
        // A private object is the stop marker because no upstream value can be identical to it.
        val stopped = Any()
        // CONFLATED keeps only the newest unreceived value, so a fast upstream never waits and
        // older values are dropped.
        val values = scope.produce<Any?>(capacity = Channel.CONFLATED) {
            ThrottleLatestValues(collector).values(this)
        }
        val ticker = Ticker(windowMillis)
        // Runs until the updater stores the stop marker after the upstream ends.
        while (lastValue !== stopped) {
            // Whichever is ready first is handled: a new value or a tick.
            select<Unit> {
                val wrapper = ThrottleLatestUpdater(ticker, this@ThrottleLatestCollector, stopped, scope)
                values.onReceiveCatching { wrapper.update(it) }
                val runScope = ThrottleLatestDrainer(this@ThrottleLatestCollector, scope, ticker)
                ticker.tickChannel.onReceive { runScope.drain() }
            }
        }
    }

    /** The latest value waiting to be sent, or the stop marker once the upstream has ended. */
    var lastValue: Any? = null
}
