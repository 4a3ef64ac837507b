// Stand-in for the Kakao SDK v2 auth module's AuthCodeClient (com.kakao.sdk:v2-auth, not served), which
// the shrinker merged into the app under app.kakaoauth. Kakao sign-in is not rebuilt here: KakaoTalk is
// never installed in this build's host, and account sign-in answers that it is not supported, so the
// login screen reports the failure as it does for any Kakao error.
package app.kakaoauth

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApplicationInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import java.security.SecureRandom

class KakaoAuthCodeClient {
    val applicationInfo: ApplicationInfo get() = KakaoSdk.applicationContextInfo
    val contextInfo: ApplicationContextInfo get() = KakaoSdk.applicationContextInfo
    val approvalType: ApprovalType get() = KakaoSdk.approvalType

    /** True when KakaoTalk is installed and can take the sign-in. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(KAKAO_TALK_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private const val KAKAO_TALK_PACKAGE = "com.kakao.talk"

        val instance: KakaoAuthCodeClient by lazy { KakaoAuthCodeClient() }

        /** A PKCE code verifier: 32 random bytes, URL-safe Base64 without padding. */
        fun generateCodeVerifier(): String {
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            return Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
        }

        /**
         * Sign-in with a Kakao account in the browser (the app calls it with the SDK's default
         * arguments spelled out). Not available in this build: the callback gets the error.
         */
        fun authorizeWithAccount(
            client: KakaoAuthCodeClient,
            context: Context,
            prompts: Any?,
            scopes: Any?,
            agt: Any?,
            channelPublicIds: Any?,
            serviceTerms: Any?,
            loginHint: Any?,
            nonce: Any?,
            codeVerifier: String?,
            callback: (String?, Throwable?) -> Unit,
            defaults: Int,
        ) {
            callback(null, ClientError(ClientErrorCause.NotSupported, "Kakao account login is not available"))
        }
    }
}
