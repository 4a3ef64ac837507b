/*
 * Maps a filter type to its chip label, or to an empty string for null.
 */
package app.history.ui

import app.model.event.EventFilterType
object NameSelector : (EventFilterType?) -> String {
    override fun invoke(item: EventFilterType?) = item?.label ?: ""
}
