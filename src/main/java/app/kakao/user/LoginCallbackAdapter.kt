/*
 * A function object that passes an OAuth token or error straight through to the wrapped callback.
 */
package app.kakao.user

import com.kakao.sdk.auth.model.OAuthToken

class LoginCallbackAdapter(private val callback: (OAuthToken?, Throwable?) -> Unit) :
    (OAuthToken?, Throwable?) -> Unit {

    override fun invoke(token: OAuthToken?, error: Throwable?) {
        callback(token, error)
    }
}
