/*
 * Reports the current size of the event list it was built with.
 */
package app.history.ui

import app.model.response.EventData

class SizeProvider(
    private val items: List<EventData>
) : () -> Int {
    override fun invoke() = items.size
}
