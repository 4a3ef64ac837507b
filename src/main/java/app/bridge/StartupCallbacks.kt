/*
 * Bundles several callback interfaces in one class, with mode selecting what onCompleted does.
 * apply turns cursor rows into built entries. When a toggle reports enabled, mode 1 only sets a
 * config flag; other modes install a chained crash handler, send stored crash shield reports as
 * one batch and load the thread checker. The remaining overrides delegate to CoreHelper and
 * json.Converter or read the app's minimum SDK.
 */
package app.bridge

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import com.google.gson.internal.InstrumentFiles
import components.ValueComponent
import belvera.CrashShield
import crashreport.CrashHandler
import events.EntryFactory
import flags.ShieldFlags
import messaging.app.CoreHelper
import org.json.JSONException
import org.json.JSONObject
import platform.Checks
import platform.FeatureToggles
import platform.SettingsHelper
import reports.AnrReport
import reports.AnrReportCallback
import reports.CrashFileFilter
import sdk.ApiBatch
import sdk.ApiBatchTask
import app.graph.callback.ApiRequest
import app.graph.callback.FeatureFlags
import app.graph.callback.ShieldConfig
import storage.FastPayInfo
import tasks.CursorMapper
import threadcheck.ThreadChecker
import java.util.ArrayList

class StartupCallbacks(
    val mode: Int,
) : CursorMapper,
    FeatureToggles.Listener,
    FastPayInfo.Listener,
    ValueComponent.Extractor,
    json.Converter.Listener {
    override fun onFailure(exception: Exception) {
        CoreHelper.handleFailure(exception)
    }

    override fun apply(input: Any?): Any {
        val cursor = input as Cursor
        val mapped = ArrayList<Any?>()
        // Reads every row after the cursor's current position; column 0 is not read.
        while (cursor.moveToNext()) {
            val builder = EntryFactory.builder()
            builder.setName(cursor.getString(1))
            val col2 = cursor.getInt(2)
            // The integer in column 2 is turned into the priority by codec.Converter rather than
            // used directly.
            val resolved = codec.Converter.fromValue(col2)
            builder.setPriority(resolved)
            val blobText = cursor.getString(3)
            // A null column 3 leaves extras null; otherwise the text is Base64-decoded, and
            // malformed text makes decode throw IllegalArgumentException, aborting the whole
            // mapping.
            builder.extras = blobText?.let { Base64.decode(it, Base64.DEFAULT) }
            mapped.add(builder.build())
        }
        return mapped
    }

    override fun onCompleted(enabled: Boolean) {
        // With enabled false neither branch does anything; mode 1 only flips the config flag, and
        // every other mode runs the crash setup below.
        when (mode) {
            1 -> {
                if (enabled) {
                    ShieldConfig.featureEnabled = true
                }
            }

            else -> {
                if (enabled) {
                    // Holding the lock makes the pending processing and the check-then-install one
                    // step, so two concurrent calls cannot both install a handler.
                    synchronized(CrashHandler.lock) {
                        if (FeatureFlags.isEnabled()) {
                            CrashHandler.processPending()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("tc.c", "Already enabled!")
                        } else {
                            // Installs the crash handler in front of the current default handler
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            // The new handler wraps whatever handler was the default before, which
                            // may be null.
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureToggles.isEnabled(FeatureToggles.Feature.CrashShield)) {
                        ShieldFlags.crashShieldEnabled = true
                        // Sends the stored crash shield reports as one batch
                        if (FeatureFlags.isEnabled() && !SettingsHelper.isRestricted()) {
                            val reportDir = InstrumentFiles.reportDirectory()
                            // A missing directory or a failed listing gives an empty array, so no
                            // requests are built.
                            val crashFiles = reportDir?.listFiles(CrashFileFilter()) ?: emptyArray()
                            val requests = ArrayList<ApiRequest>()

                            for (crashFile in crashFiles) {
                                val report = AnrReport(crashFile)
                                if (report.isValid()) {
                                    val params = JSONObject()
                                    try {
                                        params.put("crash_shield", report.toString())
                                        // The path is the app id followed by /instruments, so id
                                        // 123 gives 123/instruments.
                                        val requestForCustomEvents = ApiRequest.newRequest(
                                            null,
                                            String.format("%s/instruments", ShieldConfig.appId()),
                                            params,
                                            AnrReportCallback(report)
                                        )
                                        requests.add(requestForCustomEvents)
                                    } catch (e: JSONException) {
                                        // skip
                                    }
                                }
                            }
                            // No batch is created or run when no report produced a request.
                            if (requests.isNotEmpty()) {
                                val apiBatch = ApiBatch(requests)
                                Checks.checkNotEmpty(apiBatch)
                                ApiBatchTask(apiBatch).executeOnExecutor(ShieldConfig.executor())
                            }
                        }

                        // Set whenever the CrashShield toggle is on, even if reporting was skipped
                        // because of flags or restrictions.
                        CrashShield.enabled = true
                    }
                    if (FeatureToggles.isEnabled(FeatureToggles.Feature.ThreadCheck)) {
                        // Reading the field loads the thread checker class
                        ThreadChecker.state
                    }
                }
            }
        }
    }

    override fun read(input: JsonReader) = json.Converter.parse(input)

    override fun extract(context: Context): String {
        val minSdkVersion: String
        val info = context.applicationInfo
        minSdkVersion =
            if (info == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ""
            } else {
                // ApplicationInfo.minSdkVersion exists only from API 24, hence the version check;
                // on older devices or with no application info the result is an empty string.
                info.minSdkVersion.toString()
            }
        return minSdkVersion
    }
}
