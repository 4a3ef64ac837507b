/*
 * Last step of the Kakao chain: it copies the profile into the login's shared SocialPerson and
 * then reports success, or reports the error and stops. Apart from the ids, fields are only
 * written when the user and its account are present, yet success is reported either way.
 */
package app.login

import logging.Logger
import app.social.SocialPerson.SocialType
import com.kakao.sdk.user.model.Gender
import com.kakao.sdk.user.model.User

class KakaoUserCallback(private val login: KakaoLogin) : Function2<User?, Throwable?, Unit> {
    override fun invoke(user: User?, error: Throwable?) {
        val socialType = SocialType.KAKAO_ID
        when {
            error != null -> {
                Logger.error(error,"KAKAO_API user info: ${error.message}")
                login.listener?.onError(socialType, error.message)
            }
            else -> {

                var phoneNumber: String? = null
                Logger.info("KAKAO_API 사용자 id : ${user?.b()}")
                with(login.user) {
                    // With a null user this is the text "null", which then fills all four ids.
                    val userId = user?.b().toString()
                    snsZenvaRelId = userId
                    snsHiverId = userId
                    snsBrandiId = userId
                    snsSelpiId = userId
                    if (user != null) {
                        val account = user.c()
                        if (account != null) {
                            val profile = account.f()
                            email = account.c()
                            if (account.b() != null && account.a() != null) {
                                // For example, b() giving "1990" and a() giving "0715" builds
                                // "1990-07-15".
                                birthDate = buildString {
                                    append(account.b())
                                        .append("-")
                                        .append(account.a()?.substring(0, 2))
                                        .append("-")
                                        .append(account.a()?.substring(2, 4))
                                }
                            }

                            // Any gender other than female or male leaves the value null.
                            val gender = when {
                                account.d() == Gender.FEMALE -> "F"
                                account.d() == Gender.MALE -> "M"
                                else -> null
                            }

                            val rawPhoneNumber = account.e()
                            // Numbers without the +82 prefix leave phoneNumber null.
                            if (rawPhoneNumber != null && rawPhoneNumber.startsWith("+82")) {
                                // turn the +82 country prefix into a leading 0 and drop the dashes
                                val idx = rawPhoneNumber.indexOf("+82 ")
                                // For example "+82 10-1234-5678" becomes "01012345678";
                                // "+8210-1234-5678" has no space after the code, so only the
                                // dashes are removed, giving "+821012345678".
                                val replaced = (if (idx >= 0) rawPhoneNumber.replaceRange(idx, idx + 4, "0") else rawPhoneNumber).replace("-", "")
                                phoneNumber = replaced.trim()
                            }

                            if (profile != null) {
                                avatarURL = profile.b()
                                this@with.name = profile.a()
                            }

                            kakaoGroupUserToken = user.a()
                            // gender and phoneNumber are assigned even when null, clearing values
                            // left by an earlier run.
                            this@with.gender = gender
                            type = socialType
                            this@with.phoneNumber = phoneNumber
                        }
                    }
                }
                login.listener?.onLoginSuccess(socialType)
            }
        }
    }

}
