/*
 * First step after Kakao authorization: with a token it asks for the service terms, continuing in
 * KakaoServiceTermsCallback. An error whose text contains 302 restarts login by account; any other
 * error goes to the listener, which must be set at that point.
 */
package app.login

import app.kakao.user.UserApiClient
import app.kakaouser.ServiceTermsResponseCallback
import logging.Logger
import app.social.SocialPerson.SocialType
import com.kakao.sdk.auth.model.OAuthToken

class KakaoTokenCallback(private val login: KakaoLogin) : Function2<OAuthToken?, Throwable?, Unit> {
    override fun invoke(token: OAuthToken?, error: Throwable?) {
        if (error != null) {
            Logger.error(error, "KakaoIdNetwork error : ${error.message}")
            if(error.toString().contains("302")) login.startTalkLogin()
            else login.listener!!.onError(SocialType.KAKAO_ID, error.message)
        } else {
            val userClient = UserApiClient.instance
            userClient.api.getServiceTerms(null).enqueue(ServiceTermsResponseCallback(KakaoServiceTermsCallback(login)))
        }
    }
}
