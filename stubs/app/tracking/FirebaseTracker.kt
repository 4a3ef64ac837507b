// Stand-in for the app's Firebase Analytics sender (app.tracking.FirebaseTracker, missing from the
// sources). Firebase Analytics is a service this build does not rebuild and has no project for:
// screens and events go to the debug log, nothing leaves the app.
package app.tracking

import android.app.Activity
import android.content.Context
import android.util.Log

class FirebaseTracker(context: Context) {
    fun logEvent(eventName: String) {
        Log.d(TAG, "event $eventName")
    }

    fun logScreen(activity: Activity, screenName: String) {
        Log.d(TAG, "screen $screenName (${activity.javaClass.simpleName})")
    }

    private companion object {
        const val TAG = "FirebaseTracker"
    }
}
