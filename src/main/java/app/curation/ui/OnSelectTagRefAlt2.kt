/*
 * Hands a chosen filter tag directly to the screen's onSelectTagListener, unchanged.
 */
package app.curation.ui

import app.model.event.EventFilterType

class OnSelectTagRefAlt2(
    private val receiver: StyleCurationScreen
) : Function1<EventFilterType, Unit> {
    override fun invoke(p0: EventFilterType) {
        receiver.onSelectTagListener(p0)
    }
}
