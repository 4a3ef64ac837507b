package home

import core.base.DeliveryEffectMarker
import model.HomeTodayResponse

sealed class HomeTodayEffect : DeliveryEffectMarker {
    /**
     * Opens the link of a banner section (a deep-link banner code and its value).
     */
    data class OpenBannerLink(val banner: HomeTodayResponse.BannerSection) : HomeTodayEffect()

    sealed class Tracking : HomeTodayEffect() {
        /**
         * The tab was selected: its page view is logged.
         */
        object PageView : Tracking()
    }
}
