/*
 * Receives a key or an error. On error, the callback gets a null token. Otherwise the key and
 * extra are exchanged for an access token through OAuthService.
 */
package app.kakao.user

import auth.OAuthService
import com.kakao.sdk.auth.model.OAuthToken

class LoginRequestHandler(
    private val extra: String,
    private val callback: (OAuthToken?, Throwable?) -> Unit
) : (String?, Throwable?) -> Unit {

    override fun invoke(key: String?, error: Throwable?) {
        if (error != null) {
            callback(null, error)
        } else {
            val oAuthService: OAuthService = OAuthService.instance
            val cb = LoginCallbackAdapter(callback)
            oAuthService.issueAccessToken(key!!, extra, cb)
        }
    }
}
