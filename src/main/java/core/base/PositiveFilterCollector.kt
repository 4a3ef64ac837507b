/*
 * Forwards only values greater than zero to the wrapped collector, casting each value to Int
 * first.
 */
package core.base

import kotlinx.coroutines.flow.FlowCollector

class PositiveFilterCollector<T>(
    private val upstream: FlowCollector<T?>,
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        if ((value as Int) > 0) {
            upstream.emit(value)
        }
    }
}
