/*
 * Lets JavaScript share a feed through KakaoTalk. sendFeed parses a JSON string into Data and
 * builds a Kakao feed template from its content and buttons. It then asks the Kakao link client
 * for a share intent, launches it, and settles the promise with the outcome.
 */
package com.zenvarel.module

import android.content.Intent
import android.content.pm.PackageManager

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate

class KakaoModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "Kakao"
    }

    @ReactMethod
    @Throws(PackageManager.NameNotFoundException::class)
    fun sendFeed(jsonString: String, callback: Promise) {
        val isKakaoTalkAvailable =
            LinkClient.instance.isKakaoLinkAvailable(reactContext)
        // When KakaoTalk cannot handle links, the promise is rejected at once and no JSON is
        // parsed.
        if (isKakaoTalkAvailable) {
            val gson = Gson()
            val data = gson.fromJson(jsonString, Data::class.java)

            val feed = FeedTemplate(
                Content(
                    data.content.title,
                    data.content.imageUrl,
                    data.content.link.toLink(),
                    data.content.description
                ),
                buttons = data.getButtonList(),
            )

            LinkClient.instance.defaultTemplate(
                reactContext,
                feed,
                callback = { linkResult, error ->
                    if (error != null) {
                        callback.reject(error)
                    } else if (linkResult != null) {
                        // The context here is the application context rather than an activity, so
                        // the new-task flag is added before the share intent is started.
                        linkResult.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        reactContext.startActivity(linkResult.intent)
                        callback.resolve(true)
                    } else {
                        callback.resolve(false)
                    }
                }
            )
        } else {
            callback.reject(Throwable("기기에서 카카오 공유를 지원하지 않습니다."))
        }
    }
}
