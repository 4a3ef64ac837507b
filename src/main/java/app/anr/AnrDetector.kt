/*
 * Finds a not-responding entry for this app's uid in the activity manager's error-state list and
 * uploads an AnrReport with the main thread's stack as a JSON array of frame strings. lastStack is
 * shared state, so repeated checks during the same hang send one report.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import com.google.gson.internal.f_2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import app.action.IndexedAction
import org.json.JSONArray
import rc.AnrReport
import belvera.CrashShield

object AnrDetector {
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val worker = IndexedAction(1)

    @JvmField
    val uid = android.os.Process.myUid()

    @JvmField
    var lastStack = ""

    // Reports the main thread's stack for this process's ANR, once per distinct stack.
    @JvmStatic
    fun checkProcessErrors(manager: ActivityManager) {
        // A shielded class returns at once. Any throwable from the scan goes to CrashShield rather
        // than to the caller.
        if (CrashShield.isShielded(AnrDetector::class.java)) return
        try {
            manager.processesInErrorState?.forEach { process ->
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = mainThread.stackTrace
                    val array = JSONArray()
                    stackTrace.forEach { element -> array.put(element.toString()) }
                    val stackStr = array.toString()
                    // The upload also requires f_2.z(mainThread). lastStack changes only when a
                    // report is sent.
                    if (stackStr != lastStack && f_2.z(mainThread)) {
                        lastStack = stackStr
                        AnrReport(process.shortMsg, stackStr).upload()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.report(AnrDetector::class.java, e)
        }
    }
}
