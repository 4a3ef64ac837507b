/*
 * Receives calls from web page JavaScript, moves them onto the main thread and turns them into
 * calls on a MyPageWebFragmentListener. A TRACKING_EVENT type is read with org.json and forwarded
 * as three strings. Any other type is decoded with Gson into LoginCallbackData, whose eventName
 * picks one listener method while its other fields supply that method's arguments. Both type and
 * eventName are matched without regard to case.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.google.gson.Gson
import com.zenvarel.RootApplication
import com.zenvarel.app.page.login_act.LoginCallbackData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

/**
 * The context is used only for Toasts, and every action the bridge decodes is sent to the
 * listener.
 */
class WebViewBridge(
    val context: Context?,
    val webViewBridgeListener: MyPageWebFragmentListener,
) {

    /**
     * Only methods with this annotation can be called from page JavaScript; type picks the branch
     * and value carries a JSON object string.
     */
    @JavascriptInterface
    fun eventJavaScriptHandler(type: String, value: String) {
        // A new scope on Dispatchers.Main is created for each call, so the JavaScript caller gets
        // control back at once and the listener methods run later on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Upper-casing makes the match case-insensitive, so "tracking_event" also takes the
            // tracking branch, and every other type falls through to the Gson path.
            when (type.uppercase()) {
                "TRACKING_EVENT" -> {
                    // JSONObject throws JSONException if value is not a JSON object.
                    val json = JSONObject(value)
                    // All three keys must be present or the event is dropped. On Android,
                    // getString turns non-string values such as numbers into their string form.
                    if (json.has("tracker") && json.has("event_name") && json.has("event_value")) {
                        webViewBridgeListener.trackingEvent(
                            tracker = json.getString("tracker"),
                            eventName = json.getString("event_name"),
                            eventValue = json.getString("event_value")
                        )
                    }
                }
                else -> {
                    // Fields that are missing from the JSON come back null, which is why each
                    // listener argument below falls back to an empty string.
                    val data = Gson().fromJson(value, LoginCallbackData::class.java)

                    if (RootApplication.isRelease) {
                        Logger.debug("WebViewInterface Type : type : ${type.uppercase()}, value : $value")
                        Toast.makeText(context, "type : $type", Toast.LENGTH_SHORT).show()
                        Toast.makeText(context, "event_name: ${data.eventName}", Toast.LENGTH_SHORT)
                            .show()
                        Toast.makeText(
                            context,
                            "event_value : ${data.eventValue}",
                            Toast.LENGTH_SHORT
                        ).show()
                        Toast.makeText(context, "button_name: ${data.buttonName}", Toast.LENGTH_SHORT)
                            .show()
                        Log.d("##WebViewInterfaceType", "type : ${type.uppercase()}, value : $value, $data")
                    }
                    // For example, "goToMain" and "GOTOMAIN" both reach goToMain. A null or
                    // unknown eventName matches no branch, so nothing is called.
                    when (data.eventName?.uppercase()) {
                        "LOGOUTEVENT", "COMPLETEWITHDRAWALEVENT" -> {
                            webViewBridgeListener.logout()
                        }
                        "FINDREFERRALCODE" -> {
                            // The ?: "" fallback means the listener gets a non-null String even
                            // when eventValue is missing.
                            webViewBridgeListener.findReferralCode(data.eventValue ?: "")
                        }
                        "GOTOBANNER" -> {
                            // This is the only branch that passes two fields: the payload's own
                            // type field, which differs from the outer type argument, and its
                            // eventValue.
                            webViewBridgeListener.goToBanner(data.type ?: "", data.eventValue ?: "")
                        }
                        "GOTOBACK" -> {
                            webViewBridgeListener.goBack()
                        }
                        "ADDRESSFIND" -> {
                        }
                        "GOTOMAIN" -> {
                            webViewBridgeListener.goToMain(data.id ?: "")
                        }
                        "RECOMMENDFRIENDS" -> {
                            // Three optional payload fields become named arguments, and each
                            // defaults to an empty string when missing.
                            webViewBridgeListener.shareFriends(
                                text = data.text ?: "",
                                imageUrl = data.imageUrl ?: "",
                                service = data.service ?: ""
                            )
                        }
                        "CLOSEWINDOW" -> {
                            webViewBridgeListener.closeWindow(data.eventValue ?: "")
                        }
                        "TOASTMESSAGE" -> {
                            webViewBridgeListener.showToast(data.message ?: "")
                        }
                        "WITHDRAWAL_EVENT" -> {
                            webViewBridgeListener.withdrawal()
                        }
                        "CHANGEPASSWORD" -> {
                            webViewBridgeListener.changePassword(data.eventValue ?: "")
                        }
                        "COUPONAPPLYTARGET" -> {
                            // COUPONAPPLYTARGET, GOTOSTORE and GOTOPRODUCT all read the same id
                            // field and differ only in the listener method they call.
                            webViewBridgeListener.couponApplyTarget(data.id ?: "")
                        }
                        "GOTOSTORE" -> {
                            webViewBridgeListener.goToStore(data.id ?: "")
                        }
                        "GOTOPRODUCT" -> {
                            webViewBridgeListener.goToProduct(data.id ?: "")
                        }
                    }
                }
            }
        }
    }


    @JavascriptInterface
    fun recommendFriends() {
    }


}
