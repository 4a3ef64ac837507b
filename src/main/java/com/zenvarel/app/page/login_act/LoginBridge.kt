/*
 * Receives calls from a WebView page's JavaScript and turns them into LoginBridgeListener calls.
 * Only eventJavaScriptHandler has a body. It moves to the main thread and compares the upper-cased
 * type with enum constant names. It then either reads three tracking fields from a JSON object or
 * parses the value into LoginCallbackData and dispatches on its button and event names. Missing
 * event values reach the listener as empty strings.
 */
package com.zenvarel.app.page.login_act

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.google.gson.Gson
import com.zenvarel.RootApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

class LoginBridge(private val context: Context, private val loginBridgeListener: LoginBridgeListener){

    // region [ JAVASCRIPT INTERFACE ]
    @JavascriptInterface
    fun saveToken(arguments: List<String>) {

    }

    @JavascriptInterface
    fun recommendFriends(args: List<String>) {

    }

    @JavascriptInterface
    fun goToBack(list: List<String>) {

    }

    @JavascriptInterface
    fun goToMain(tabIndex: Int) {

    }

    @JavascriptInterface
    fun clientLogin(arguments: List<String>) {

    }
    // endregion [ JAVASCRIPT INTERFACE ]


    @JavascriptInterface
    fun eventJavaScriptHandler(type: String, value: String) {

        Logger.log("## LoginBridge eventJavaScriptHandler $type")
        // JavascriptInterface methods run on a WebView background thread, so the Toasts and
        // listener calls are moved to the main thread. Each call creates a new CoroutineScope that
        // is tied to no lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            val gson = Gson()

            if (type.uppercase() == LoginWebViewEventType.TRACKING_EVENT.name) {
                val jsonObject = JSONObject(value)
                // A tracking event that lacks any of the three keys is ignored. Malformed JSON
                // makes the JSONObject constructor throw inside the coroutine.
                if (jsonObject.has("tracker") && jsonObject.has("event_name") && jsonObject.has("event_value")) {
                    val tracker = jsonObject.getString("tracker")
                    val eventName = jsonObject.getString("event_name")
                    val eventValue = jsonObject.getString("event_value")
                    loginBridgeListener.trackingEvent(tracker, eventName, eventValue)
                }
            } else {
                // Every other type is parsed as LoginCallbackData before branching. Gson throws on
                // malformed JSON, so no dispatch happens in that case.
                val bodyObj = gson.fromJson(value, LoginCallbackData::class.java)
                if (RootApplication.FeatureFlags.isRelease()) {
                    Logger.log(" LoginBridge eventJavaScriptHandler $type, $value // ${LoginWebViewEventType.GOTOMAIN.name} // ${type.uppercase()}")
                    Toast.makeText(context, "type : $type", Toast.LENGTH_SHORT).show()
                    Toast.makeText(
                        context,
                        "event_name: ${bodyObj.eventName}",
                        Toast.LENGTH_SHORT
                    ).show()
                    Toast.makeText(
                        context,
                        "event_value : ${bodyObj.eventValue}",
                        Toast.LENGTH_SHORT
                    ).show()
                    Toast.makeText(
                        context,
                        "button_name: ${bodyObj.buttonName}",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                if (type.uppercase() == LoginWebViewEventType.GOTOMAIN.name) { //goToMain
                    // GOTOMAIN passes the raw JSON string, not the parsed event value.
                    loginBridgeListener.goToMain(value)
                } else if (type.uppercase() == LoginWebViewEventType.TOASTMESSAGE.name) {
                    Logger.log("## LoginWebViewEventType.TOASTMESSAGE.name  :${type.uppercase()}, ${bodyObj.eventValue}")
                    loginBridgeListener.toastMessage(bodyObj.eventValue?:"")
                } else if (type.uppercase() == LoginWebViewEventType.CLICK_EVENT.name) {
                    // The button name picks at most one action, and a null or unmatched name picks
                    // none. The event-name check below runs regardless.
                    if (bodyObj.buttonName?.uppercase() == LoginButtonNameType.SOCIAL_LOGIN.name) {
                        loginBridgeListener.clickSocialLoginButton(bodyObj.eventValue?:"")
                    } else if (bodyObj.buttonName?.uppercase() == LoginButtonNameType.LOGIN_COMPLETE.name) {
                        loginBridgeListener.clickLoginCompleteButton(bodyObj.eventValue?:"")
                    } else if (bodyObj.buttonName?.uppercase() == LoginButtonNameType.PASS_AUTHENTICATION.name) {
                        // authentication
                        loginBridgeListener.loadPassUrl(bodyObj.eventValue?:"")
                    }

                    // An event name of GOTOMAIN or GOTOBACK sends the raw JSON to goToMain, so one
                    // click can trigger both a button action and navigation.
                    if (bodyObj.eventName?.uppercase() == LoginWebViewEventType.GOTOMAIN.name || bodyObj.eventName?.uppercase() == LoginButtonNameType.GOTOBACK.name) {
                        loginBridgeListener.goToMain(value)
                    } else if(bodyObj.eventName?.uppercase() == LoginButtonNameType.CLOSEWINDOW.name) {
                        loginBridgeListener.closeWindow(bodyObj.eventValue?:"")
                    }

                } else if (type.uppercase() == LoginWebViewEventType.DEFAULT_EVENT.name) {
                    // PASS_APP_RESULT is the only default event handled, and its value goes to
                    // postPassResultNo.
                    if (bodyObj.eventName?.uppercase() == LoginEventNameType.PASS_APP_RESULT.name) {
                        loginBridgeListener.postPassResultNo(bodyObj.eventValue?:"")
                    }
                }
            }
        }
    }

}
