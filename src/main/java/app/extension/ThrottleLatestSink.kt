/*
 * Pushes each value collected from the upstream flow into the producer channel, which the
 * collector makes conflated.
 */
package app.extension

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class ThrottleLatestSink(private val scope: ProducerScope<Any?>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.send(value)
    }
}
