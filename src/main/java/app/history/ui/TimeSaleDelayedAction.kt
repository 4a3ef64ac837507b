/*
 * Suspends for one second, then runs the callback; cancellation during the delay skips it.
 */
package app.history.ui

import kotlinx.coroutines.delay

suspend fun TimeSaleDelayedAction(
    onDelayFinished: () -> Unit
) {
    delay(1000L)
    onDelayFinished()
}
