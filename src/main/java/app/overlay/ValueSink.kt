package app.overlay

import f1.s_2

/**
 * Single-argument callback that ignores its argument.
 */
object ValueSink : (s_2) -> Unit {
    /**
     * Discards the value, for places that require a handler but need no action.
     */
    override fun invoke(value: s_2) {
        // no-op
    }
}
