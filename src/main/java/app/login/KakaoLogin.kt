/*
 * Starts Kakao login by one of two routes and sends both to the same KakaoTokenCallback.
 * startKakaoLogin prefers the KakaoTalk app: it builds a PKCE-protected intent and starts it. If
 * that route is unavailable it falls back to startTalkLogin, which authorizes with the account
 * through KakaoAuthCodeClient. Each attempt makes a new code verifier and hands it to the handler
 * that receives the authorization code.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import app.kakaoauth.KakaoAuthCodeClient
import app.kakaoauth.TalkLoginReceiver
import app.kakaolog.KakaoLog
import app.kakao.user.LoginRequestHandler
import app.kakao.user.RefreshRequestHandler
import app.kakao.user.UserApiClient
import app.social.SocialPerson
import app.social.SocialPerson.SocialType
import com.kakao.sdk.auth.AuthCodeIntentFactory
import com.kakao.sdk.common.model.ApplicationInfo
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import java.security.MessageDigest

class KakaoLogin(private val activity: Activity) : BaseLogin() {
    /**
     * Request code passed into the KakaoTalk intent; this class's own onActivityResult does
     * nothing, so results come back through the receiver callback instead.
     */
    private val requestCode = 999
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override val loginType: SocialType
        get() = SocialType.KAKAO_ID
    override val user = SocialPerson(loginType)
    /**
     * One callback per instance, shared by both login routes, so token handling is the same
     * whichever route succeeds.
     */
    private val callback = KakaoTokenCallback(this)

    fun startTalkLogin() {
        UserApiClient.instance
        val context: Activity = activity
        val codeVerifier = KakaoAuthCodeClient.generateCodeVerifier()
        KakaoAuthCodeClient.authorizeWithAccount(
            KakaoAuthCodeClient.instance,
            context,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            codeVerifier,
            LoginRequestHandler(codeVerifier, callback),
            // bit mask of the parameters left at their defaults
            13612
        )
    }

    companion object {
        /**
         * Called from the token-info and error callbacks as well as to begin login, so it may run
         * again after a failed check or a logout.
         */
        fun startKakaoLogin(login: KakaoLogin) {
            UserApiClient.instance
            val context: Activity = login.activity
            val authCodeClient = KakaoAuthCodeClient.instance
            if (authCodeClient.isKakaoTalkLoginAvailable(context)) {
                UserApiClient.instance
                val requestCode = login.requestCode
                val callback = login.callback
                val codeVerifier = KakaoAuthCodeClient.generateCodeVerifier()
                val codeCallback = RefreshRequestHandler(codeVerifier, callback)
                val applicationInfo: ApplicationInfo = authCodeClient.applicationInfo
                // When building or starting the intent throws, the error falls through to
                // codeCallback below, the same path a missing KakaoTalk takes.
                val error: Throwable = if (!authCodeClient.isKakaoTalkLoginAvailable(context)) {
                    ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed")
                } else {
                    try {
                        val appKey = applicationInfo.b()
                        val keyHash = applicationInfo.c()
                        val header = authCodeClient.contextInfo.header()
                        val extras = Bundle()
                        val approvalType = authCodeClient.approvalType.value()
                        if (approvalType != null) {
                            extras.putString("approval_type", approvalType)
                        }
                        // PKCE challenge derived from the code verifier
                        val codeChallenge = Base64.encodeToString(
                            MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()),
                            Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE
                        )
                        extras.putString("code_challenge", codeChallenge)
                        extras.putString("code_challenge_method", "S256")
                        val receiver = TalkLoginReceiver()
                        receiver.callback = codeCallback
                        context.startActivity(AuthCodeIntentFactory.talk(context, requestCode, appKey, keyHash, header, extras, receiver))
                        // After a successful start the result arrives through the receiver, so the
                        // error call below must be skipped.
                        return
                    } catch (e: Throwable) {
                        KakaoLog.error(e)
                        e
                    }
                }
                codeCallback.invoke(null, error)
            } else {
                login.startTalkLogin()
            }
        }
    }
}
