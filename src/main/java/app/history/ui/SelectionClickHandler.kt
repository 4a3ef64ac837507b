package app.history.ui

import app.model.event.EventFilterType
class SelectionClickHandler(
    private val onSelect: (EventFilterType) -> Unit
) : (EventFilterType?) -> Unit {
    override fun invoke(item: EventFilterType?) {
        // Only forwards the selection when nothing involved is missing
        if (!arrayOf<Any?>(onSelect, item).contains(null)) {
            // The null check above excludes a null item, so item!! cannot throw.
            onSelect(item!!)
        }
    }
}
