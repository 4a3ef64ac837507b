/*
 * Receives the outcome of Naver authentication. Failures read the last error code and description
 * from NaverPreferences and pass them to the listener; onError ignores its own arguments and takes
 * the same path. Success only writes a log line and does not call the listener.
 */
package app.login

import android.text.format.DateUtils
import app.listener.LoginListener
import logging.Logger
import app.naver.NaverAuthCallback
import app.naver.NaverErrorCode
import app.naver.NaverPreferences
import app.naver.NaverTokens
import app.social.SocialPerson.SocialType
import networks.NaverLogin

class NaverLoginCallback(
    private val listener: LoginListener?,
    private val naverLogin: NaverLogin
) : NaverAuthCallback {
    override fun onFailure(error: String) {
        NaverTokens.keys

        val naverLastErrorCode = NaverPreferences.instance.getString("LAST_ERROR_CODE") ?: ""

        // A stored value matches either the enum's code or its name; an unknown value maps to
        // ERROR_NO_CATAGORIZED and a missing or empty one to NONE.
        val errorCode = if (naverLastErrorCode.isNotEmpty())
            NaverErrorCode.values().find { naverLastErrorCode == it.code || naverLastErrorCode == it.name }
                ?: NaverErrorCode.ERROR_NO_CATAGORIZED
        else NaverErrorCode.NONE

        NaverTokens.keys
        val naverLastErrorDesc = NaverPreferences.instance.getString("LAST_ERROR_DESC")
        // For example, no stored description and code NONE gives "null," followed by the code of
        // NONE.
        listener?.onError(
            SocialType.NAVER_ID,
            "$naverLastErrorDesc,${errorCode.code}"
        )
    }

    override fun onSuccess() {
        Logger.d("LoginCallback success")
        val refreshToken = NaverTokens.refreshToken() //refreshToken
        val expiresAt = NaverTokens.expiresAt() //expiresAt
        val tokenType = NaverPreferences.instance.getString("TOKEN_TYPE") //tokenType
        val user = naverLogin.user
        Logger.d(
            "accessToken : $user" +
                " refreshToken : ${if (refreshToken.isNullOrEmpty()) refreshToken else "****"}" +
                ", expiresAt " + DateUtils.formatElapsedTime(expiresAt) +
                ", tokenType : $tokenType"
        )
    }

    override fun onError(errorCode: Int, error: String) {
        onFailure(error)
    }
}
