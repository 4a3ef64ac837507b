/*
 * On error, passes a null token and the error to the callback. Otherwise it exchanges the non-null
 * id and extra for an access token via OAuthService.
 */
package app.kakao.user

import auth.OAuthService
import com.kakao.sdk.auth.model.OAuthToken

class RefreshRequestHandler(
    private val extra: String,
    private val callback: (OAuthToken?, Throwable?) -> Unit
) : (String?, Throwable?) -> Unit {

    override fun invoke(id: String?, error: Throwable?) {
        if (error != null) {
            return callback(null, error)
        }

        val oAuthService: OAuthService = OAuthService.instance
        val cb = AccessCallbackAdapter(callback)
        oAuthService.issueAccessToken(id!!, extra, cb)
    }
}
