/*
 * Turns an Event into a detail-navigation event for its id. It sends that event through the
 * navigation handler, which Koin resolves from the screen on every call.
 */
package app.curation.ui

import app.event.NavigationEvent3
import app.model.response.Event
import app.navigation.FragmentNavigationHandler as CommonEvents
import org.koin.core.component.get

class GoToEventDetailRefAlt2(
    private val receiver: StyleCurationScreen
) : Function1<Event, Unit> {
    override fun invoke(p0: Event) {
        receiver.get<CommonEvents>().sendGlobalEvent(NavigationEvent3.GoToEventDetailEvent(p0.id))
    }
}
