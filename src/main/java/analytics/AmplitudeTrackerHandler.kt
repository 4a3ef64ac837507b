/*
 * Configures a_2.a(null) once when the handler is built, then logs each TrackingEvent and passes
 * its name and payload on through h. Setup differs by build type and by whether the stored user is
 * a guest.
 */
package analytics

import analytics2.TrackingEvent
import com.zenvarel.RootApplication
import k7.a_2
import k7.q_2
import logging.Logger
import org.koin.core.component.inject
import app.dao.DatabaseComponent
import app.dao.PreferenceStore

class AmplitudeTrackerHandler(application: RootApplication) : AbsTrackerHandler<TrackingEvent>(application) {
    init {
        initialize()
    }

    /**
     * Release builds also set two fields on q_2.c and use the second key string, while other
     * builds use the first. Guests pass a null user id and signed-in users pass preStore.userId;
     * every branch ends by calling b(application).
     */
    private fun initialize() {
        val preStore: PreferenceStore = inject<DatabaseComponent>().value.repository

        a_2.a(null).D = true
        a_2.a(null).y = 1000L
        if (RootApplication.FeatureFlags.isRelease()) {
            a_2.a(null)
            val logger = q_2.c
            logger.b = 2
            a_2.a(null)
            logger.a = true
            if (preStore.isGuest) {
                a_2.a(null).e(application, "YOUR_AMPLITUDE_API_KEY_2", null)
                a_2.a(null).b(application)
                return
            }
            a_2.a(null).e(application, "YOUR_AMPLITUDE_API_KEY_2", preStore.userId)
            a_2.a(null).b(application)
        } else {
            if (preStore.isGuest) {
                a_2.a(null).e(application, "YOUR_AMPLITUDE_API_KEY_1", null)
                a_2.a(null).b(application)
                return
            }
            a_2.a(null).e(application, "YOUR_AMPLITUDE_API_KEY_1", preStore.userId)
            a_2.a(null).b(application)
        }

    }

    override fun handleEvent(event: TrackingEvent) {
        val json = event.payload
        Logger.log(
            "__Amplitude event : " +
                    event.eventName + if (json.length() != 0) "\n______Amplitude json : $json" else ""
        )
        // An empty payload is passed on as null rather than as an empty JSON object.
        if (json.length() > 0) {
            a_2.a(null).h(event.eventName, json)
        } else {
            a_2.a(null).h(event.eventName, null)
        }
    }
}
