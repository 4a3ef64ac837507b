/*
 * Defines the UI events the event screen can send: a singleton request to scroll to the top, and a
 * tag-selection branch whose only case carries the chosen filter.
 */
package app.curation.ui

import app.model.event.EventFilterType
import core.base.ViewEvent

internal sealed class EventUiEvent : ViewEvent {

    object ScrollToTop : EventUiEvent()

    sealed class TagSelectionEvent : EventUiEvent() {

        class TagSelected(val selectedTag: EventFilterType) : TagSelectionEvent() {

            /**
             * Equality and hash depend only on the selected tag, so two selections of the same tag
             * compare equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is TagSelected) {
                    return false
                }
                return selectedTag == other.selectedTag
            }

            override fun hashCode(): Int {
                return selectedTag.hashCode()
            }

            override fun toString(): String {
                return "Tag(selectedTag=" + selectedTag + ")"
            }
        }
    }
}
