package app.extension

import kotlinx.coroutines.flow.FlowCollector

class ThrottleFirstEmitter(private var start: Long, private val windowMillis: Long, private var sent: Boolean, private val collector: FlowCollector<Any?>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val delta = System.currentTimeMillis() - start

        // If we're past the current window, we are no longer in the block and result should be considered "new" First again.
        if (delta >= windowMillis) {
            // Moves start forward by whole windows so boundaries stay aligned; for example, window
            // 100 and delta 250 move start by 200.
            start += (delta / windowMillis) * windowMillis
            sent = false
        }

        // If we haven't sent yet, do it now and mark the window as used.
        if (!sent) {
            collector.emit(value)
            sent = true
        }
    }
}
