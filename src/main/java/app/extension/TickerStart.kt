/*
 * Produces ticks for the throttle loop, sending one and then pausing ticker.period, until its
 * producer is cancelled.
 */
package app.extension

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

class TickerStart(private val ticker: Ticker) {
    suspend fun start(scope: ProducerScope<Unit>) {
        while (true) {
            // The first tick goes out at once, and each send waits until the select loop receives
            // it.
            scope.channel.send(Unit)
            delay(ticker.period)
        }
    }
}
