package app.analytics

import app.event.BannerEvent
import logging.Logger

/**
 * Reports what the user does with the app's own sliders (a banner tapped). Analytics services are
 * not rebuilt in this build: the events go to the app's log.
 */
class EventTracker {
    fun track(event: BannerEvent) {
        Logger.info("event $event")
    }
}
