/*
 * Second step of the Kakao chain, after the token: it records on the shared SocialPerson which
 * service terms the user agreed to, then requests the user profile, which KakaoUserCallback
 * handles next. An error stops the chain and goes to the listener.
 */
package app.login

import app.kakao.user.UserApiClient
import app.kakaouser.UserResponseCallback
import logging.Logger
import app.social.SocialPerson.SocialType
import com.kakao.sdk.user.model.UserServiceTerms

class KakaoServiceTermsCallback(private val login: KakaoLogin) : Function2<UserServiceTerms?, Throwable?, Unit> {
    override fun invoke(serviceTerms: UserServiceTerms?, error: Throwable?) {
        when {
            error != null -> {
                Logger.error(error,"KAKAO_API serviceTerms: ${error.message}")
                login.listener?.onError(SocialType.KAKAO_ID, error.message)
            }
            else -> {
                val terms = serviceTerms?.a()
                // Flags are only ever set to true here, so one that was already true from an
                // earlier run stays true.
                terms?.forEach {
                    with(login.user) {
                        if (it.a() == "privacypolicy_birth") {
                            isAgreeBirthDate = true
                        }
                        if (it.a() == "marketing") {
                            isKaKaoAgreeMarketing = true
                        }
                        if (it.a() == "marketing_sms") {
                            isKakaoAgreeMarketingSms = true
                        }
                        if (it.a() == "marketing_email") {
                            isKakaoAgreeMarketingEmail = true
                        }
                    }
                }

                // A null terms result gives an empty list, not null.
                login.user.allowedServiceTerms = (terms?.map { it.a() } ?: emptyList()) as List<String>
                val userClient = UserApiClient.instance
                userClient.api.getUser(true, null).enqueue(UserResponseCallback(KakaoUserCallback(login)))
            }
        }
    }

}
