package home

import core.base.ViewEvent
import model.HomeTodayResponse

sealed class HomeTodayEvent : ViewEvent {
    /**
     * The "more" link of a banner section was tapped.
     */
    data class BannerLinkClick(val banner: HomeTodayResponse.BannerSection) : HomeTodayEvent()
}
