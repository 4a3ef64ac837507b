// Stand-in for the Kakao SDK v2 share module (com.kakao.sdk:v2-share, not served by any Maven
// registry here). Sharing hands KakaoTalk an intent when KakaoTalk is installed; otherwise the
// callback gets the SDK's "Kakaotalk not installed" error and the app falls back to the web
// sharer URL. No network call is made here.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.DefaultTemplate
import org.json.JSONObject

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean =
        talkIntent(Uri.Builder()).resolveActivity(context.packageManager) != null

    fun shareDefault(
        context: Context,
        template: DefaultTemplate,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) = share(context, Uri.Builder().appendQueryParameter("template_json", template.toJson().toString()), callback)

    fun shareCustom(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
    ) = share(
        context,
        Uri.Builder()
            .appendQueryParameter("template_id", templateId.toString())
            .appendQueryParameter("template_args", JSONObject(templateArgs ?: emptyMap<String, String>()).toString()),
        callback,
    )

    private fun share(context: Context, query: Uri.Builder, callback: (SharingResult?, Throwable?) -> Unit) {
        if (!isKakaoTalkSharingAvailable(context)) {
            callback(null, ClientError(ClientErrorCause.NotSupported, "Kakaotalk not installed"))
            return
        }
        // The share intent is built on the device with no request to Kakao. The SDK's ShareClient
        // first checks the template with Kakao's server and fails the callback if that check
        // fails.
        callback(SharingResult(talkIntent(query)), null)
    }

    private fun talkIntent(query: Uri.Builder): Intent {
        // If KakaoSdk.init has not run, this stub uses an empty app key and carries on. In the
        // SDK, reading the unset context info throws instead.
        val appKey = if (isInitialized()) KakaoSdk.applicationContextInfo.b() else ""
        val uri = query.scheme("kakaolink").authority("send").appendQueryParameter("appkey", appKey).build()
        return Intent(Intent.ACTION_SEND, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object {
        val instance: ShareClient by lazy { ShareClient() }

        internal fun isInitialized() = try {
            KakaoSdk.applicationContextInfo
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
    }
}

/** The web sharer, for devices without KakaoTalk. */
class WebSharerClient {
    fun makeDefaultUrl(template: DefaultTemplate): Uri =
        base("default").appendQueryParameter("template_json", template.toJson().toString()).build()

    fun makeScrapUrl(url: String): Uri =
        base("scrap").appendQueryParameter("request_url", url).build()

    private fun base(action: String): Uri.Builder {
        val appKey = if (ShareClient.isInitialized()) KakaoSdk.applicationContextInfo.b() else ""
        return Uri.Builder().scheme("https").authority("sharer.kakao.com").path("talk/friends/picker/link")
            .appendQueryParameter("app_key", appKey)
            .appendQueryParameter("validation_action", action)
    }

    companion object {
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
