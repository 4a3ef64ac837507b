/*
 * Maps a filter type to its label, and null to an empty string.
 */
package app.history.ui

import app.model.event.EventFilterType
internal object LabelExtractor : (EventFilterType?) -> String {
    override operator fun invoke(it: EventFilterType?): String {
        return it?.label ?: ""
    }
}
