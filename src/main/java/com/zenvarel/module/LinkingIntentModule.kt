/*
 * Exposes a React Native module to JavaScript under the name "LinkingIntent". It opens an
 * intent-scheme URI through the current activity and opens this app's notification settings
 * screen, resolving a Promise once each activity is started.
 */
package com.zenvarel.module

import android.content.Intent
import android.provider.Settings

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class LinkingIntentModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "LinkingIntent"
    }

    @ReactMethod
    fun sendIntent(uri: String?, callback: Promise) {
        try {
            val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
            // Adding the browsable category and clearing the component and selector leave the
            // target to be found by intent filters, not by a component named inside the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            // With no current activity this throws, and the catch turns that into a rejected
            // Promise.
            val currentActivity = reactContext.currentActivity!!
            currentActivity.startActivity(intent)
            callback.resolve(true)
        } catch (e: Exception) {
            callback.reject(e)
        }
    }

    @ReactMethod
    fun startNotificationSetting(callback: Promise) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, reactContext.packageName)
        // The activity is started from the application context, not an activity, so it needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        reactContext.startActivity(intent)
        callback.resolve(true)
    }
}
