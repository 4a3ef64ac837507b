// Stand-in for the app's analytics SDK start-up (startup.SdkInitializer, missing from the sources),
// run by UserTracker before its trackers. Braze and AppsFlyer are services this build does not
// rebuild and has no accounts for: both SDKs are kept off the network, so their events stay on
// the device.
package startup

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.braze.Braze

object SdkInitializer {
    fun initialize(application: Application) {
        Braze.outboundNetworkRequestsOffline = true
        AppsFlyerLib.getInstance().stopTracking(true, application)
    }
}
