/*
 * Gives a filter type's label as chip text, or an empty string for null.
 */
package app.history.ui

import app.model.event.EventFilterType
object TitleSelector : (EventFilterType?) -> String {
    override fun invoke(item: EventFilterType?): String {
        return item?.label ?: ""
    }
}
