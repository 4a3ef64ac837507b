package callback

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.FeedTemplate
import logging.Logger

/**
 * The answer of a Kakao feed share: the KakaoTalk intent is started; without KakaoTalk the same
 * feed opens in the web sharer.
 */
class FeedShareCallback(
    private val fragment: Fragment,
    private val template: FeedTemplate,
    private val context: Context
) : (SharingResult?, Throwable?) -> Unit {
    override fun invoke(sharingResult: SharingResult?, error: Throwable?) {
        if (error != null) {
            Logger.error(error.toString())
            context.startActivity(Intent(Intent.ACTION_VIEW, WebSharerClient.instance.makeDefaultUrl(template)))
        } else if (sharingResult != null) {
            fragment.startActivity(sharingResult.intent)
        }
    }
}
