// Stand-in: the Naver SDK's login entry. Neither the Naver app nor its web login can be reached
// here, so a login started with register() fails at once with NO_APP_AND_BROWSER.
package naverauth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.naver.NaverAuthCallback
import app.naver.NaverErrorCode
import app.naver.NaverPreferences

object NaverIdAuth {
    var enabled = false

    var clientId: String? = null
        private set

    fun initialize(context: Context, clientName: String?, clientId: String?, clientSecret: String?) {
        this.clientId = clientId
    }

    fun register(context: Context, launcher: ActivityResultLauncher<Intent>, callback: NaverAuthCallback) {
        val error = NaverErrorCode.NO_APP_AND_BROWSER
        NaverPreferences.instance.putString("LAST_ERROR_CODE", error.code)
        NaverPreferences.instance.putString("LAST_ERROR_DESC", "Naver login is not available")
        callback.onFailure("Naver login is not available")
    }
}
