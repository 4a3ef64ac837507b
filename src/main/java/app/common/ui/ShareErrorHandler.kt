/*
 * Completion callback for a KakaoTalk share that only has a Context to work with. On an error it
 * logs the error, then opens a scrap URL for a fixed request URL when the message reports
 * KakaoTalk as not installed, or otherwise shows the message as a toast. On success it starts the
 * result intent.
 */
package app.common.ui

import android.content.Context
import android.net.Uri

import app.extension.showToast
import logging.Logger
import app.web.openUri

import com.google.gson.JsonObject
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.share.WebSharerClient

class ShareErrorHandler(
    private val context: Context,
    ) : (SharingResult?, Throwable?) -> Unit {
    override fun invoke(sharingResult: SharingResult?, sharingError: Throwable?) {
        if (sharingError != null) {
            Logger.error(sharingError.toString())
            // An error whose message is null is only logged and shows nothing to the user.
            sharingError.message?.let { error ->
                if (error == "Kakaotalk not installed") {
                    val sharer = WebSharerClient.instance
                    val validationParams = JsonObject()
                    validationParams.addProperty("request_url", "http://rf.shop.example/referer/store")
                    validationParams.addProperty("link_ver", "4.0")
                    // The scrap URL is built from the request_url value read back from the JSON
                    // object.
                    val sharerUri: Uri = sharer.makeScrapUrl(validationParams.get("request_url").asString)
                    openUri(context, sharerUri)
                } else {
                    context.showToast(error)
                }
            }
        } else if (sharingResult != null) {
            Logger.debug(sharingResult.toString())
            context.startActivity(sharingResult.intent)
        }
    }
}
