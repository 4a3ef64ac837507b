package app.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Forwards only the first value of each [windowMillis] window of [collector] downstream.
 */
class ThrottleFirstCollector(private val windowMillis: Long, private val collector: Flow<Any?>) {
    /**
     * Collects the upstream [collector] and emits the throttled values to the given downstream [collector].
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        // Windows line up with the moment collection starts, not with the first emitted value.
        val start = System.currentTimeMillis()
        // Sent starts false, so the first upstream value is always forwarded.
        this.collector.collect(ThrottleFirstEmitter(start, windowMillis, false, collector))
    }
}

/**
 * Lets through the first value of each [windowMillis] window and drops the rest of that window.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    ThrottleFirstCollector(windowMillis, this@throttleFirst).collect(this as FlowCollector<Any?>)
}
