/*
 * Runs one of several short jobs selected by action on a single args object. Action 1 asks the
 * server whether app indexing is enabled for this device session. It builds a JSON array of device
 * facts and posts it with the session id to url plus /app_indexing_session. It stores the answer
 * in AppIndexing.appIndexingEnabled, then either clears the current session or schedules the view
 * indexer. Other branches refresh a ResultFragment, log a Firebase Messaging warning, or relayout
 * an event page header.
 */
package app.action

import android.os.Build
import android.os.Bundle
import android.util.Log
import app.attribution.AdvertisingInfo
import app.databinding.EventPageBinding
import app.device.LaunchFlags
import app.graph.callback.ApiRequest
import app.graph.callback.ShieldConfig
import app.indexing.AppIndexing
import app.result.ResultFragment
import com.appboy.Appboy
import com.google.firebase.messaging.n0_2
import com.zenvarel.app.page.event_frag.legacy.EventPageFragment
import belvera.CrashShield
import java.util.Locale
import org.json.JSONArray

/** @suppress */
class CallbackRunnable(
    private val action: Int,
    private val args: Any
) : Runnable {
    override fun run() {
        when(action){
            0 -> {
                Appboy.n(args as Appboy)
            }
            1 -> { // sendAppSession
                val url = args as String?
                var e: Throwable? = null

                // While CrashShield shields AppIndexing, the branch returns at once and leaves
                // every AppIndexing field as it was.
                if (CrashShield.isShielded(AppIndexing::class.java)) {
                    return
                }
                try {
                    val publishParams = Bundle()
                    val context = ShieldConfig.applicationContext()
                    val info = AdvertisingInfo.of(context)
                    // extinfo is positional: model, attribution id, the constant "0", the launch
                    // flag as "1" or "0", then the locale code; a missing model or attribution id
                    // becomes an empty string so the positions never shift.
                    val extInfoArray = JSONArray()
                    extInfoArray.put(Build.MODEL ?: "")
                    info?.attributionId()?.let{
                        extInfoArray.put(info.attributionId())
                    } ?: run {
                        extInfoArray.put("")
                    }
                    //Install
                    extInfoArray.put("0")
                    extInfoArray.put(
                        when (LaunchFlags.isActive()) {
                            true -> "1"
                            false -> "0"
                        }
                    )
                    // Falls back to Locale.getDefault() when reading the configuration locale
                    // throws or yields null. The code joins language and country with "_", so
                    // English in the US gives "en_US" and a locale without a country gives "en_".
                    var currentLocale: Locale?
                    try {
                        currentLocale = ShieldConfig.applicationContext().resources.configuration.locale
                    } catch (e: Exception) {
                        currentLocale = null
                    }

                    if (currentLocale == null) {
                        currentLocale = Locale.getDefault()
                    }
                    val languageCode =
                        currentLocale.language + "_" + currentLocale.country
                    extInfoArray.put(languageCode)

                    val extInfo = extInfoArray.toString()
                    publishParams.putString("device_session_id", AppIndexing.deviceSessionId())
                    publishParams.putString("extinfo", extInfo)
                    // Locale.US keeps the formatting independent of the device locale; a null url
                    // is formatted as the text "null".
                    val jsonResponseObject = ApiRequest.create(
                        String.format(
                            Locale.US,
                            "%s/app_indexing_session",
                            url
                        ),
                        publishParams,
                        null
                    )
                        .executeAndWait().jsonObject
                    // Indexing counts as enabled only when a JSON body came back and its
                    // is_app_indexing_enabled is true; a missing body or key stores false.
                    AppIndexing.appIndexingEnabled.set(
                        jsonResponseObject != null && jsonResponseObject.optBoolean(
                            "is_app_indexing_enabled",
                            false
                        )
                    )
                    if (!AppIndexing.appIndexingEnabled.get()) {
                        AppIndexing.currentSession = null
                    } else {
                        AppIndexing.viewIndexer?.schedule()
                    }
                    // Reached only when nothing above threw; on failure isCheckingSession keeps
                    // its old value and the error goes to CrashShield in finally.
                    AppIndexing.isCheckingSession = false
                } catch (ex: Throwable) {
                    e = ex

                } finally {
                    // Failures from the try block are reported here instead of propagating out of
                    // run().
                    e?.let { CrashShield.report(AppIndexing::class.java, it) }
                }
            }
            2 -> {
                (args as ResultFragment).refresh()
            }
            3 -> {
                val request: n0_2.a_2 = args as n0_2.a_2

                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action +
                            " App may get closed."
                )
                request.b.d(null)
            }
            else -> {
                // Any other action code treats args as an EventPageFragment: its header container
                // is asked to lay out again and the controller's changedTag is cleared.
                val ef = args as EventPageFragment
                (ef.binding as EventPageBinding).apply {
                    header.container.requestLayout()
                }
                ef.controller.changedTag = false
            }
        }
    }
}
