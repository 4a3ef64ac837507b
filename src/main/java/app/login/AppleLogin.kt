/*
 * Bridges Apple sign-in into the shared login flow: it holds the sign-in config built from the
 * client ID and redirect URI, and a callback that fills the single SocialPerson and reports to the
 * listener. Activity results are not used, so the outcome arrives only through the callback.
 */
package app.login

import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.apple.AppleSignInCallback
import app.apple.AppleSignInConfig
import app.social.SocialPerson
import app.social.SocialPerson.SocialType

class AppleLogin(clientID: String?, redirectURI: String?, val fragmentManager: FragmentManager) : BaseLogin() {
    override val loginType: SocialType
        get() = SocialType.APPLE_ID
    override val user: SocialPerson = SocialPerson(loginType)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    val authClient: AppleSignInConfig = AppleSignInConfig(clientID, redirectURI)
    /**
     * On success the code fills all four id fields and the ID token is kept in email; a cancel
     * reports an error with a null message.
     */
    val callback: AppleSignInCallback = object : AppleSignInCallback {
        override fun onSuccess(code: String, idToken: String?, encodedQuery: String) {
            user.snsBrandiId = code
            user.snsHiverId = code
            user.snsSelpiId = code
            user.snsZenvaRelId = code
            user.email = idToken
            user.type = SocialType.APPLE_ID
            user.encodedQuery = encodedQuery
            listener?.onLoginSuccess(SocialType.APPLE_ID)
        }
        override fun onCancel() {
            listener?.onError(SocialType.APPLE_ID, null)
        }
        override fun onFailure(e: Throwable) {
            listener?.onError(SocialType.APPLE_ID, e.message)
        }
    }
}
