/*
 * Copies a fetched Naver profile into NaverLogin's user, then reports NAVER_ID to the listener; a
 * failure only forwards the message.
 */
package app.login

import app.listener.LoginListener
import app.naver.NaverProfile
import app.naver.NaverProfileCallback as ProfileCallback
import app.social.SocialPerson.SocialType
import networks.NaverLogin

/** Fills the Naver sign-in's member from the profile and tells the listener how it ended. */
class NaverProfileCallback(
    private val listener: LoginListener?,
    private val naverLogin: NaverLogin
) : ProfileCallback {
    override fun onSuccess(profile: NaverProfile) {
        naverLogin.user.apply {
            snsSelpiId = profile.id
            email = profile.email
            phoneNumber = profile.mobile
            // The year and day are joined with "-" when both exist; a missing part is dropped, and
            // with neither the result is empty.
            birthDate = listOfNotNull(profile.birthyear, profile.birthday).joinToString("-")
            gender = profile.gender
        }
        listener?.onLoginSuccess(SocialType.NAVER_ID)
    }

    /**
     * httpStatus isn't passed on.
     */
    override fun onFailure(httpStatus: Int, message: String) {
        listener?.onError(SocialType.NAVER_ID, message)
    }
}
