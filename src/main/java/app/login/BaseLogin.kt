package app.login

import android.content.Intent
import app.listener.LoginListener
import app.social.SocialPerson
import app.social.SocialPerson.SocialType

/**
 * One social sign-in (Kakao, Naver, Google, Facebook, Apple): it fills [user] and tells [listener].
 * SocialLoginFragment hands every activity result to every sign-in it holds.
 */
abstract class BaseLogin {
    abstract val loginType: SocialType

    abstract val user: SocialPerson?

    var listener: LoginListener? = null

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
