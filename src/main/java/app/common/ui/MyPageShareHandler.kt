package app.common.ui

import android.content.Context
import android.net.Uri

import logging.Logger
import app.snackbar.showFragmentMessage
import app.web.openUri

import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.FeedTemplate
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment

import analytics2.AnalyticsEvent2

class MyPageShareHandler(
    private val fragment: MyPageWebFragment,
    private val template: FeedTemplate,
    private val context: Context
) : (SharingResult?, Throwable?) -> Unit {
    override fun invoke(sharingResult: SharingResult?, sharingError: Throwable?) {
        if (sharingError != null) {
            Logger.error(sharingError.toString())
            // An error with a null message is only logged.
            sharingError.message?.let { error ->
                if (error == "Kakaotalk not installed") {
                    val sharerUri: Uri = WebSharerClient.instance.makeDefaultUrl(template)
                    openUri(context, sharerUri)
                } else {
                    fragment.showFragmentMessage(error)
                }
            }
        } else if (sharingResult != null) {
            Logger.debug(sharingResult.toString())
            fragment.startActivity(sharingResult.intent)
            // The analytics event is sent only after a successful share intent is started.
            AnalyticsEvent2.PurchaseEvent.IncrementAttributeEvent.send()
        }
    }
}
