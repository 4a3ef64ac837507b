// Stand-in for the Kakao SDK v2 auth module's token manager (com.kakao.sdk:v2-auth, not served): keeps
// the one Kakao OAuth token of the running app in memory.
package auth

import com.kakao.sdk.auth.model.OAuthToken
import kakao.auth.support.TokenStore

class TokenManagerProvider : TokenStore {
    private var token: OAuthToken? = null

    override fun clear() {
        token = null
    }

    override fun getToken(): OAuthToken? = token

    override fun setToken(oAuthToken: OAuthToken?) {
        token = oAuthToken
    }

    companion object {
        val instance: TokenManagerProvider by lazy { TokenManagerProvider() }
    }
}
