package app.listener

import app.social.SocialPerson.SocialType

/** Told by a social sign-in (BaseLogin) how it ended. */
interface LoginListener {
    fun onLoginSuccess(network: SocialType)

    fun onError(socialNetwork: SocialType, errorMessage: String?)
}
