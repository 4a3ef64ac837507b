package app.history.ui

import app.model.event.EventFilterType
class StatusSelectHandler(val onAction: ((EventFilterType) -> Unit)?) : (EventFilterType?) -> Unit {
    override operator fun invoke(it: EventFilterType?) {
        // Only forwards the selection when both the callback and the value are present.
        val isTickTarget = arrayOf(onAction, it).contains(null)
        if (isTickTarget) {
            return
        } else {
            // Both values were checked for null above, so neither assertion can throw.
            onAction!!(it!!)
        }
    }
}
