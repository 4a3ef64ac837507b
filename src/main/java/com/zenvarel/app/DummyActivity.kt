/*
 * Routes each launch intent and then finishes itself. On creation it copies any flutter.ss_token
 * value from the FlutterSharedPreferences file into the repository, then sends the launch intent
 * through onNewIntent. onNewIntent records app-open and first-open events, then sorts ACTION_VIEW
 * data strings: toss links go to the injected SearchEvent, and every other link is rewritten,
 * saved as the deep link, and either broadcast or passed to IntroActivity. Any other intent opens
 * IntroActivity with AppLoginManager(1).
 */
package com.zenvarel.app

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.intro_act.IntroActivity
import app.dao.SearchEvent
import app.dao.appPreferences
import com.zenvarel.databinding.ActivityDummyBinding
import logging.Logger
import app.login.AppLoginManager
import org.koin.android.ext.android.inject

class DummyActivity : BaseActivity<ActivityDummyBinding>(DummyActivityInflater) {

    /**
     * Resolved lazily by Koin, so it is only created once a toss link arrives.
     */
    private val tossHandler: SearchEvent by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = dataManager.appPreferences()
        val localPref = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE)
        if (localPref.contains("flutter.ss_token")) {
            val data = localPref.getString("flutter.ss_token", null)
            if (data != null) {
                Logger.debug("Flutter token found")
                dataManager.repository.saveToken(data)
                // Writing null removes the key, so the token is copied into the repository only
                // once; commit writes it synchronously before the intent is routed.
                localPref
                    .edit()
                    .putString("flutter.ss_token", null)
                    .commit()
            }
        }
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        var actionName = intent.action
        var recipeId = intent.dataString
        val tracker = trackerService
        // A data string containing braze_push marks a push-opened link, which skips the app-open
        // event below.
        val isBrazePush = recipeId != null && recipeId.contains("braze_push")
        val appboyHelper = tracker.appboyHelper
        Logger.info("appOpen $isBrazePush")
        // Braze push opens are not reported as an app open
        if (!RootApplication.isRunning() && !isBrazePush) {
            appboyHelper.trackEvent("af_app_opened", HashMap())
        }
        with(dataManager.appPreferences()) {
            // The flag defaults to true, so trackFirstOpen runs on the first run only, and the
            // flag is then committed as false.
            if (prefs.getBoolean("is_show_onboarding", true)) {
                trackerService.dateFormatter.trackFirstOpen()
                dataManager.appPreferences().prefs.edit().putBoolean("is_show_onboarding", false).commit()
            }
        }

        // Only view intents that carry a data string count as links; everything else falls through
        // to the final else branch.
        if (Intent.ACTION_VIEW == actionName && recipeId != null) {
            Logger.debug("recipeId $recipeId")
            if (recipeId.startsWith("exampleapp://tosslink/", ignoreCase = false)) {
                Logger.info("TOSS_PATH : $recipeId")
                tossHandler.handleLink(recipeId)
            } else {
                val katecScheme = getString(R.string.kakao_scheme)
                if (recipeId.startsWith(katecScheme, ignoreCase = false)) {
                    val asciiString = recipeId.substring(
                        recipeId.indexOf("?") + 1, recipeId.length
                    )
                    recipeId = "shopapp://applink/$asciiString"
                    Logger.debug("recipeId remove targetUrl $recipeId")
                } else {
                    // The link is cut at its first question mark, and a products path keeps only
                    // the af_sub1 value as an extra segment: host/products?af_dp=x&af_sub1=42
                    // becomes host/products/42, while host/cart?af_dp=x becomes host/cart.
                    if (recipeId.contains("af_dp")) {
                        val typeDP = recipeId.substring(0, recipeId.indexOf('?'))
                        recipeId = if (typeDP.contains("products") && recipeId.contains("af_sub1")) {
                            val query = recipeId.substring(recipeId.indexOf("?"))
                            var swcId: String? = query.split("&").firstOrNull {
                                it.contains("af_sub1")
                            }
                            if (swcId != null) {
                                // keep only the value of the af_sub1 parameter
                                swcId =
                                    swcId.substring(swcId.indexOf("=") + 1)
                                "$typeDP/$swcId"
                            } else {
                                typeDP
                            }
                        } else {
                            typeDP
                        }
                        Logger.debug("recipeId remove targetUrl $recipeId")
                    }
                }
                val appProp = dataManager.appPreferences()
                Logger.verbose("DummyActivity > deepLink 저장 > $recipeId")
                run {
                    appProp.saveDeepLink(recipeId)
                }
                run {
                    // If the application already has a current activity, an af_deep_link broadcast
                    // is sent; otherwise IntroActivity starts with AppLoginManager(3).
                    if (baseApplication.currentActivity != null)
                        sendBroadcast(Intent("af_deep_link"))
                    else
                        startActivity(
                            Intent(this@DummyActivity, IntroActivity::class.java)
                                .putExtra(
                                    "appLoginManager",
                                    AppLoginManager(3)
                                )
                        )
                }
            }
        } else { //All other cases
            Logger.debug("all null")
            val manager = AppLoginManager(1)
            startActivity(
                Intent(this, IntroActivity::class.java)
                    .putExtra("appLoginManager", manager)
            )
        }
        finish()
    }

}
