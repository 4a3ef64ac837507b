/*
 * Handles the result of Google sign-in: the client built here starts the sign-in screen, and the
 * result comes back through onActivityResult under request code 1337. A successful result is
 * turned into a fresh SocialPerson that replaces user before the listener is told. A failure keeps
 * user as it was and reports the status text instead.
 */
package app.login

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import logging.Logger
import app.social.SocialPerson
import app.social.SocialPerson.SocialType
import java.lang.ref.WeakReference

class GoogleLogin(activity: Activity) : BaseLogin() {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    override val loginType: SocialType
        get() = SocialType.GOOGLE
    /**
     * Null until the first successful sign-in result; each later success replaces it with a new
     * object.
     */
    override var user: SocialPerson? = null

    /**
     * The default sign-in options with the email scope added.
     */
    val client: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored, so results meant for other logins pass through
        // untouched.
        when (requestCode) {
            // request code of the Google sign-in screen
            1337 -> {
                // With no account in the result the task fails with the returned status.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val socialType = SocialType.GOOGLE
                try {
                    // getResult rethrows a failed task as ApiException, which the catch
                    // below turns into an error callback.
                    val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                    val socialPerson = SocialPerson(
                        socialType
                    )
                    // The account may be null, in which case these fields are all set to null but
                    // success is still reported.
                    socialPerson.avatarURL = account?.photoUrl?.toString()
                    socialPerson.snsHiverId = account?.id
                    socialPerson.snsBrandiId = account?.id
                    socialPerson.snsSelpiId = account?.id
                    socialPerson.snsZenvaRelId = account?.id
                    socialPerson.email = account?.email
                    socialPerson.name = account?.displayName
                    socialPerson.type = socialType
                    user = socialPerson
                    Logger.e("## SocialPerson : $socialPerson")
                    listener?.onLoginSuccess(socialType)
                } catch (e: ApiException) {
                    val failedStatus = e.statusCode
                    Logger.e("signInResult:failed code=$failedStatus")
                    // The listener receives the readable name of the status code rather than the
                    // number.
                    listener?.onError(socialType, GoogleSignInStatusCodes.getStatusCodeString(failedStatus))
                }
            }
        }
    }
}
