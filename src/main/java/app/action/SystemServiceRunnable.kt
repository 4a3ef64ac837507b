/*
 * With action 0 it calls Appboy.i(); any other action asks AnrDetector to check process errors
 * through the ActivityManager, guarded by CrashShield.
 */
package app.action

import android.app.ActivityManager
import android.content.Context
import app.anr.AnrDetector
import app.graph.callback.ShieldConfig
import com.appboy.Appboy
import belvera.CrashShield

/** @suppress */
class SystemServiceRunnable(private val action: Int) : Runnable {

    override fun run() {

        when(action){
            0 -> {
                (Appboy.i())
            }
            else -> {  //checkProcessErrors
                var e: Throwable? = null

                if (CrashShield.isShielded(AnrDetector::class.java)) {
                    return
                }
                try {
                    val am: ActivityManager = ShieldConfig.applicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE
                    ) as ActivityManager
                    // Plain Exceptions from here are dropped silently; only Throwables that are
                    // not Exceptions, such as Errors, reach CrashShield.report.
                    AnrDetector.checkProcessErrors(am)
                } catch (exception: Exception) {
                    // ignore
                } catch (throwable: Throwable) {
                    e = throwable
                } finally {
                    e?.let { CrashShield.report(AnrDetector::class.java, it) }
                }

            }
        }

    }
}
