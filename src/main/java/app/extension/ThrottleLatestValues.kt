/*
 * Runs the upstream flow into the given producer through ThrottleLatestSink, returning only when
 * the upstream completes.
 */
package app.extension

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class ThrottleLatestValues(private val collector: Flow<Any?>) {
    suspend fun values(scope: ProducerScope<Any?>) {
        collector.collect(ThrottleLatestSink(scope))
    }
}
