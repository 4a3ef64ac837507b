/*
 * Forwards an event name and its values to AppsFlyer's shared instance, using the application
 * context rather than the context it was given.
 */
package app.tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Sends in-app events to AppsFlyer.
 */
class AppsFlyerTracker(context: Context) {
    private val appContext: Context = context.applicationContext

    fun trackEvent(eventName: String, values: Map<String, Any?>) {
        AppsFlyerLib.getInstance().trackEvent(appContext, eventName, values)
    }
}
