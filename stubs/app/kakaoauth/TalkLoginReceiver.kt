// Stand-in for the Kakao SDK v2 auth module's result receiver of the KakaoTalk sign-in (merged into
// the app under app.kakaoauth): hands KakaoTalk's answer, an authorization code or an error, to the
// callback.
package app.kakaoauth

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

class TalkLoginReceiver : ResultReceiver(Handler(Looper.getMainLooper())) {
    var callback: ((String?, Throwable?) -> Unit)? = null

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val code = resultData?.getString("code")
        if (resultCode == Activity.RESULT_OK && code != null) {
            callback?.invoke(code, null)
        } else {
            callback?.invoke(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk login failed"))
        }
    }
}
