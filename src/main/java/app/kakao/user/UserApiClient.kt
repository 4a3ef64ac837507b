/*
 * A lazily created singleton that builds UserApi once, at construction, from the OAuth-enabled API
 * factory, and keeps a token manager reference.
 */
package app.kakao.user

import auth.TokenManagerProvider
import network.ApiFactory
import oauth.kapiWithOAuth
import app.kakaouser.AccessTokenInfoResponseCallback
import com.kakao.sdk.user.model.AccessTokenInfo

class UserApiClient {

    companion object {
        /**
         * Created on first access. By lazy is synchronized by default, so all threads share one
         * instance.
         */
        val instance by lazy { UserApiClient() }
    }

    val api: UserApi
    val tokenManager = TokenManagerProvider.instance

    init {
        api = ApiFactory.kapiWithOAuth.create(UserApi::class.java)
    }

    /** GET v1/user/access_token_info: the stored token's info, or the error, goes to [callback]. */
    fun accessTokenInfo(callback: (AccessTokenInfo?, Throwable?) -> Unit) {
        api.getAccessTokenInfo().enqueue(AccessTokenInfoResponseCallback(callback))
    }
}
