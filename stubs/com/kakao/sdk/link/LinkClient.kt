// Stand-in for the Kakao SDK v2 link module (com.kakao.sdk:v2-link, the older name of share; not
// served by any Maven registry here). It shares through the share stand-in.
package com.kakao.sdk.link

import android.content.Context
import android.content.Intent
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.DefaultTemplate

class LinkResult(val intent: Intent)

class LinkClient {
    fun isKakaoLinkAvailable(context: Context): Boolean = ShareClient.instance.isKakaoTalkSharingAvailable(context)

    fun defaultTemplate(
        context: Context,
        defaultTemplate: DefaultTemplate,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Unit,
    ) = ShareClient.instance.shareDefault(context, defaultTemplate) { result, error ->
        callback(result?.let { LinkResult(it.intent) }, error)
    }

    companion object {
        val instance: LinkClient by lazy { LinkClient() }
    }
}
