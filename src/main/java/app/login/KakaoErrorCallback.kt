/*
 * Logs whatever error it is given, null included, then restarts Kakao login through
 * startKakaoLogin.
 */
package app.login

import logging.Logger

class KakaoErrorCallback(private val login: KakaoLogin) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        Logger.error(error, "error : ${error?.message}")
        KakaoLogin.startKakaoLogin(login)
    }
}
