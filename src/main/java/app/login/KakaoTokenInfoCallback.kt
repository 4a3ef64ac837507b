/*
 * Handles a token-info check: an error restarts Kakao login directly, while a valid token is first
 * logged out, after which KakaoErrorCallback restarts login. When both arguments are null nothing
 * happens.
 */
package app.login

import app.kakao.user.UserApiClient
import app.kakaouser.LogoutResponseCallback
import logging.Logger
import com.kakao.sdk.user.model.AccessTokenInfo

class KakaoTokenInfoCallback(private val login: KakaoLogin) : Function2<AccessTokenInfo?, Throwable?, Unit> {
    override fun invoke(tokenInfo: AccessTokenInfo?, error: Throwable?) {
        when {
            error != null -> {
                Logger.error(error, "error : ${error.message}")
                KakaoLogin.startKakaoLogin(login)
            }
            tokenInfo != null -> {
                val userClient = UserApiClient.instance
                userClient.api.logout().enqueue(LogoutResponseCallback(userClient, KakaoErrorCallback(login)))
            }
        }
    }
}
