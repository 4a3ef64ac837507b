// Stand-in for the Kakao SDK v2 auth module's OAuthService (com.kakao.sdk:v2-auth, not served). It would
// trade an authorization code for a token at kauth.kakao.com; this build reaches no Kakao host, so it
// answers with an error.
package auth

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

class OAuthService {
    fun issueAccessToken(code: String, codeVerifier: String?, callback: (OAuthToken?, Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.NotSupported, "Kakao token service is not available"))
    }

    companion object {
        val instance: OAuthService by lazy { OAuthService() }
    }
}
