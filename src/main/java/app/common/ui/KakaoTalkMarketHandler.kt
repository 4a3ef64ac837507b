package app.common.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * 카카오톡 링크 전송 시 카카오톡이 설치되지 않은경우 설치 페이지로 이동시켜야 하는 핸들러
 */
class KakaoTalkMarketHandler(
    private val context: Context
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Opens KakaoTalk's store page only when the dialog reports isResult true. A missing key
        // counts as false.
        val isResult: Boolean = bundle.getBoolean("isResult", false)
        if (isResult) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=com.kakao.talk")
                context.startActivity(this)
            }
        }
    }
}
