package app.login

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import app.social.SocialPerson
import app.social.SocialPerson.SocialType
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so a pending login does not keep it alive after it is destroyed.
 */
class FacebookLogin(activity: Activity, val permissions: List<String>) : BaseLogin() {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    override val loginType: SocialType
        get() = SocialType.FACE_BOOK
    override val user: SocialPerson = SocialPerson(loginType)
    val tokenTracker = NavigationCallback(this)

    /**
     * Results are routed by request code to the callbacks registered with the callback manager;
     * an unknown code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
