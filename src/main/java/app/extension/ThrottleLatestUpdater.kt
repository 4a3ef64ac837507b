package app.extension

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce

class ThrottleLatestUpdater(private val ticker: Ticker, private val owner: ThrottleLatestCollector, private val sentinel: Any, private val scope: ProducerScope<Any?>) {
    suspend fun update(result: ChannelResult<Any?>) {
        // getOrNull is null both for a closed channel and for a null element, so either one ends
        // the loop.
        val value = result.getOrNull()

        // Upstream ended: stop the ticker and mark the loop as finished.
        if (value == null) {
            val pending = owner.lastValue
            if (pending != null && pending !== sentinel) scope.send(pending)
            ticker.isRunning = false
            ticker.tickChannel.cancel()
            owner.lastValue = sentinel
            return
        }

        owner.lastValue = value

        // Start ticking again on the first value after an idle window.
        if (!ticker.isRunning) {
            ticker.isRunning = true
            // The old channel is cancelled before it is replaced, so its producer stops.
            ticker.tickChannel.cancel()
            // Capacity 0 makes each tick a handoff, so TickerStart waits until the select takes
            // it.
            ticker.tickChannel = scope.produce<Unit>(capacity = 0) {
                TickerStart(ticker).start(this)
            }
        }
    }
}
