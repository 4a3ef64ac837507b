package app.login

import android.app.Activity
import android.content.Intent
import app.base.AbsBaseActivity
import app.facebook.CallbackRegistry
import app.social.SocialPerson
import app.social.SocialPerson.SocialType
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so a pending login does not keep it alive after it is destroyed.
 */
class FacebookLogin(activity: AbsBaseActivity, private val permissions: List<String>) : BaseLogin() {
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val callbackManager = CallbackRegistry()
    override val loginType: SocialType
        get() = SocialType.FACE_BOOK
    override val user: SocialPerson = SocialPerson(loginType)
    private val tokenTracker = NavigationCallback(this)

    /**
     * Results are routed by request code: this instance's callbacks come first, then the shared
     * ones; an unknown code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        val callback = callbackManager.callbacks[requestCode]
        if (callback == null) {
            // no callback on this instance: fall back to the shared registrations
            val staticCallback = synchronized(CallbackRegistry.staticCallbacksLock) {
                CallbackRegistry.staticCallbacks[requestCode]
            }
            staticCallback?.onActivityResult(data, resultCode)
        } else {
            callback.onActivityResult(data, resultCode)
        }
    }
}
