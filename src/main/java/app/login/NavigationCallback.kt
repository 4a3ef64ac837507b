/*
 * Turns a Facebook login result into the shared user and tells the listener; a cancel and an error
 * both end in onError.
 */
package app.login

import app.social.SocialPerson.SocialType
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * The Facebook sign-in result: the user id of the access token fills the person's service ids.
 */
class NavigationCallback(private val login: FacebookLogin) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val userId = result.accessToken.userId
        login.user.apply {
            // The one Facebook user id is written to all four service id fields, and the type is
            // fixed to FACE_BOOK.
            snsBrandiId = userId
            snsHiverId = userId
            snsSelpiId = userId
            snsZenvaRelId = userId
            type = SocialType.FACE_BOOK
        }
        login.listener?.onLoginSuccess(SocialType.FACE_BOOK)
    }

    /**
     * A cancel is reported with a null message.
     */
    override fun onCancel() {
        login.listener?.onError(SocialType.FACE_BOOK, null)
    }

    override fun onError(error: FacebookException) {
        login.listener?.onError(SocialType.FACE_BOOK, error.message)
    }
}
