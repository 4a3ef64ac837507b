package app.extension

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * The clock of [ThrottleLatestCollector]: while [isRunning], [tickChannel] ticks once every
 * [period] milliseconds (see [TickerStart]).
 */
class Ticker(val period: Long) {
    var isRunning = false
    var tickChannel: ReceiveChannel<Unit> = Channel()
}
