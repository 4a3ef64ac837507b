package app.login

import android.app.Activity
import android.content.Intent
import app.base.AbsBaseActivity
import app.gmsapi.SignInApiException
import app.gmsapi.StatusCodes
import app.gmsauth.SignInHelper
import app.gmscommon.ApiExceptions
import app.gmscommon.Checks
import app.gmssignin.SignInClient
import app.gmssignin.SignInResult
import app.gmstasks.TaskResults
import logging.Logger
import app.social.SocialPerson
import app.social.SocialPerson.SocialType
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference

/**
 * user stays null until a sign-in result succeeds, unlike the logins that create it up front.
 */
class GoogleLogin(activity: AbsBaseActivity) : BaseLogin() {
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    override val loginType: SocialType
        get() = SocialType.GOOGLE
    override var user: SocialPerson? = null

    /**
     * Options are built once per instance; the scopes are copied, so the default options object is
     * not changed.
     */
    private val client: SignInClient = run {
        val defaults = GoogleSignInOptions.l
        HashSet<Scope>()
        HashMap<Any, Any>()
        Checks.notNull(defaults)
        // copy of the default options with one extra scope added
        val scopes = HashSet<Scope>(defaults.b)
        scopes.add(GoogleSignInOptions.D)
        if (scopes.contains(GoogleSignInOptions.V)) {
            val scope = GoogleSignInOptions.I
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        if (defaults.d && (defaults.c == null || scopes.isNotEmpty())) {
            scopes.add(GoogleSignInOptions.E)
        }
        val options = GoogleSignInOptions(
            3,
            ArrayList<Scope>(scopes),
            defaults.c,
            defaults.d,
            defaults.e,
            defaults.f,
            defaults.g,
            defaults.h,
            GoogleSignInOptions.y(defaults.i),
            defaults.j
        )
        SignInClient(
            activity,
            options
        )
    }

    /**
     * Only request code 1337 is handled; results for any other code are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        when (requestCode) {
            // request code of the Google sign-in screen
            1337 -> {
                SignInHelper.logger
                // With no account the result is a failure that carries the returned status, or
                // Status.h when none came back.
                val status: Status? = data.getParcelableExtra("googleSignInStatus")
                val signInAccount: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
                val result = if (signInAccount == null) {
                    SignInResult(null, status ?: Status.h)
                } else {
                    SignInResult(signInAccount, Status.f)
                }
                val resultStatus = result.status
                val resultAccount = result.account
                // A status code of zero or below counts as success only when an account is
                // present; otherwise the task fails with that status.
                val task = if (resultStatus.b <= 0 && resultAccount != null) {
                    TaskResults.success(resultAccount)
                } else {
                    TaskResults.failure(ApiExceptions.fromStatus(resultStatus))
                }
                val socialType = SocialType.GOOGLE
                try {
                    // getResult rethrows a failed task as SignInApiException, which the catch
                    // below turns into an error callback.
                    val account: GoogleSignInAccount? = task.getResult(SignInApiException::class.java)
                    // The account id fills all four service ids; fields the account lacks stay
                    // null.
                    val socialPerson = SocialPerson(
                        socialType
                    )
                    socialPerson.avatarURL = account?.f?.toString()
                    socialPerson.secondServiceSnsId = account?.b
                    socialPerson.firstServiceSnsId = account?.b
                    socialPerson.thirdServiceSnsId = account?.b
                    socialPerson.fourthServiceSnsId = account?.b
                    socialPerson.email = account?.d
                    socialPerson.name = account?.e
                    socialPerson.type = socialType
                    // user is assigned before the listener is told, so onLoginSuccess can read it.
                    user = socialPerson
                    Logger.e("## SocialPerson : $socialPerson")
                    listener?.onLoginSuccess(socialType)
                } catch (e: SignInApiException) {
                    val failedStatus = e.status
                    Logger.e("signInResult:failed code=${failedStatus.b}")
                    // The listener gets the readable name of the status code, not the exception
                    // message.
                    listener?.onError(socialType, StatusCodes.getStatusCodeString(failedStatus.b))
                }
            }
        }
    }
}
