/*
 * Bundles the event screen's view state. Observable values hold the clock, the tag-tab visibility
 * and the selected tag, and list holders hold the tags, landing zones, events and banners. Because
 * it is a data class, equality and copy come from all nine properties, and only toString is
 * written by hand.
 */
package app.curation.ui

import app.model.event.EventFilterType
import app.model.response.BannerData
import app.model.response.Event
import app.model.response.LandingEventZoning
import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState

data class EventScreenState(
    val currentTimeMillis: ObservableState2<Long>,
    val isVisibleTagTab: ObservableState2<Boolean>,
    val tags: ListStateHolder<EventFilterType>,
    val selectedTag: ObservableState2<EventFilterType?>,
    val topLandingEvents: ListStateHolder<LandingEventZoning>,
    val landingEvents: ListStateHolder<LandingEventZoning>,
    val topEvents: ListStateHolder<Event>,
    val events: ListStateHolder<Event>,
    val banners: ListStateHolder<BannerData>
) : ViewState {
    /**
     * The label reads "State" rather than the class name, and each holder is printed through its
     * own toString.
     */
    override fun toString(): String {
        return "State(currentTimeMillis=" + currentTimeMillis + ", isVisibleTagTab=" + isVisibleTagTab +
            ", tags=" + tags + ", selectedTag=" + selectedTag +
            ", topLandingEvents=" + topLandingEvents + ", landingEvents=" + landingEvents +
            ", topEvents=" + topEvents + ", events=" + events +
            ", banners=" + banners + ")"
    }
}
