/*
 * Returns the filter type's label as its title, or an empty string for null.
 */
package app.history.ui

import app.model.event.EventFilterType
object ItemTitleExtractor : (EventFilterType?) -> String {
    override fun invoke(item: EventFilterType?): String {
        return item?.label ?: ""
    }
}
