package app.kakao.user

import auth.TokenManagerProvider
import network.ApiFactory
import oauth.kapiWithOAuth

class UserApiClient {

    companion object {
        /**
         * Lazily created on first access, then reused for every later caller.
         */
        val instance by lazy { UserApiClient() }
    }

    val api: UserApi
    val tokenManager = TokenManagerProvider.instance

    init {
        api = ApiFactory.kapiWithOAuth.create(UserApi::class.java)
    }
}
