// Stand-in for the app's analytics SDK start-up (startup.SdkInitializer, missing from the sources),
// run by UserTracker before its trackers. Braze and AppsFlyer are services this build does not
// rebuild and has no accounts for: both SDKs are kept off the network, so their events stay on
// the device. Braze's in-app messages are shown on every activity in the app's own view.
package startup

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.zenvarel.app.base.tracker.BrazeInAppMessageViewFactory

object SdkInitializer {
    fun initialize(application: Application) {
        Braze.outboundNetworkRequestsOffline = true
        AppsFlyerLib.getInstance().stopTracking(true, application)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageViewFactory(BrazeInAppMessageViewFactory())
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }
}
