/*
 * Receives the result of the Naver login screen. On RESULT_OK it launches a coroutine on the main
 * thread that fetches the profile, handled by NaverProfileCallback; any other result code is
 * logged and reported as an error.
 */
package app.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import networks.NaverLogin
import app.listener.LoginListener
import logging.Logger
import app.naver.LoginCoroutine
import app.naverprofile.NaverProfileClient
import app.social.SocialPerson.SocialType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NaverActivityResultCallback(
    val listener: LoginListener?,
    private val naverLogin: NaverLogin
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        val resultCode = activityResult.resultCode
        val loginListener = listener
        if (resultCode == Activity.RESULT_OK) {
            val profileClient = NaverProfileClient()
            val profileCallback = NaverProfileCallback(loginListener, naverLogin)

            CoroutineScope(Dispatchers.Main).launch(
                block = LoginCoroutine(
                    profileClient,
                    profileCallback,
                    null
                )
            )
        } else {
            Logger.d("NaverIdNetwork error : $resultCode")

            // With no result data the message is the text "null".
            loginListener?.onError(SocialType.NAVER_ID, activityResult.data.toString())
        }
    }
}
