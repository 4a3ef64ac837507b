package app.tracking

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import logging.Logger
import org.koin.core.component.KoinComponent

/**
 * Sends the app's custom events to Braze.
 */
class BrazeTracker(context: Context) : KoinComponent {
    val appContext: Context = context.applicationContext

    fun sendEvent(eventName: String) {
        Braze.getInstance(appContext).logCustomEvent(eventName)
    }

    fun sendEventWithProperties(eventName: String, properties: BrazeProperties) {
        Braze.getInstance(appContext).logCustomEvent(eventName, properties)
    }

    /** A note on the Braze user sync in the app log. */
    fun log(message: String) {
        Logger.debug(message)
    }

    companion object {
        /** Set once the home screen's popup-ready event has gone out, for the whole process. */
        var initialized = false
    }
}
