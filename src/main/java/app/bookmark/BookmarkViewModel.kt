/*
 * View model for the bookmark screen that holds an integer state and turns fragment navigation
 * events into one-shot effects; its initialData, loadData and handleEvents hooks do nothing.
 */
package app.bookmark

import app.mvi.FragmentEventViewModel
import core.base.Presenter
import core.base.ViewEvent
import app.event.FragmentEvent

class BookmarkViewModel: FragmentEventViewModel(), Presenter {
    override fun isComposeViewModel() = true
    /**
     * The setter is private, so outside code can change this only through updateState.
     */
    var state = 0
        private set

    val effects = effect<BookmarkProductState>()

    /** Whether a pager screen already follows the main screen's bookmark changes for this view model. */
    var followsBookmarkChanges = false

    override fun updateState(state: Int) {
        this.state = state
    }

    override fun initialData() {
    }

    override fun loadData() {
    }

    override fun handleEvents(event: ViewEvent) {
    }

    /**
     * Only the product-detail action produces an effect, an OpenEvent carrying the event's data;
     * any other event name is ignored.
     */
    override fun sendFragmentEvent(fragmentEvent: FragmentEvent) {
        return when (fragmentEvent.eventName) {
            BookmarkDirections.ACTION_BOOKMARK_TO_PRODUCTDETAIL -> sendEffect(BookmarkProductState.OpenEvent(fragmentEvent.eventData))
            else ->  {}
        }
    }

}
