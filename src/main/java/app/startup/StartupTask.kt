/*
 * A Runnable that picks its work by the integer task code and casts target to the type that code
 * expects; a mismatched target throws ClassCastException. Code 0 syncs a dropdown's end icon with
 * its popup state, and code 1 hands a FirebaseMessaging instance to its static b. Code 2 sets up
 * fields on a zj.f_2, including a log source name and application info built with the app id,
 * package and version, and then drains that object's queued work. Every other code runs a
 * DeferredTask.
 */
package app.startup

import android.content.pm.PackageManager
import com.google.firebase.messaging.FirebaseMessaging
import dispatch.DispatchRunnable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import tasks.DeferredTask

class StartupTask(
    val task: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        when (task) {
            0 -> {
                (target as BookmarkProductState).let {
                    // A showing popup is taken to mean the keyboard is open, and that one flag
                    // drives both the end icon's checked state and dropdownPopupDirty.
                    val isKeyBoardOpen = it.autoCompleteTextView.isPopupShowing()
                    it.setEndIconChecked(isKeyBoardOpen)
                    it.dropdownPopupDirty = isKeyBoardOpen
                }
            }
            1 -> {
                (target as FirebaseMessaging).let {
                    FirebaseMessaging.b(it)
                }
            }
            2 -> {
                (target as zj.f_2).let {
                    it.d.a()
                    it.j = it.d.a
                    it.I = it.j.packageName
                    it.k = rj.a_2.e()
                    val config = ak.i_2(
                        100L,
                        1L,
                        TimeUnit.MINUTES,
                    )
                    it.l = zj.c_2(it.j, config)
                    it.D = qj.a_2.a()
                    val startTimeProcedure = it.g
                    val config2 = it.k
                    // Lazily created shared instance of the log source lookup
                    val logSourceNames = synchronized(rj.f_2::class.java) {
                        if (rj.f_2.b == null) {
                            rj.f_2.b = rj.f_2()
                        }
                        rj.f_2.b
                    }
                    // When pj.a_2.a is set, "FIREPERF" is used directly. Otherwise the remote
                    // "fpr_log_source" value, which defaults to -1, is looked up in rj.f_2.c.
                    val source = if (!pj.a_2.a) {
                        val networkRequestSource = config2.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).toLong()
                        val tokenValue = rj.f_2.c.get(networkRequestSource)
                        // A mapped remote value wins and is also stored under the LogSourceName
                        // key. Otherwise the value from config2.d is used if present, else
                        // "FIREPERF", so a remote -1 with no map entry falls through to the stored
                        // value.
                        if (rj.f_2.c.containsKey(networkRequestSource) && tokenValue != null) {
                            val configMap = config2.c
                            configMap.e("com.google.firebase.perf.LogSourceName", tokenValue)
                            tokenValue
                        } else {
                            val storedSource = config2.d(logSourceNames)
                            if (storedSource.b()) storedSource.a() else "FIREPERF"
                        }
                    } else "FIREPERF"
                    it.h = zj.a_2(startTimeProcedure, source)
                    val event = it.D
                    event.d(WeakReference(zj.f_2.Y))
                    val appInfoBuilder = bk.c_2.R()
                    it.E = appInfoBuilder
                    it.d.a()
                    val appId = it.d.c.b
                    appInfoBuilder.t()
                    bk.c_2.G(appInfoBuilder.b, appId)
                    val androidAppInfoBuilder = bk.a_2.M()
                    val packageName = it.I
                    androidAppInfoBuilder.t()
                    bk.a_2.G(androidAppInfoBuilder.b as bk.a_2, packageName)
                    androidAppInfoBuilder.t()
                    bk.a_2.H(androidAppInfoBuilder.b as bk.a_2)
                    val context = it.j
                    // A missing package and a null versionName both give an empty version string,
                    // so the app info is still completed.
                    val versionName = try {
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                    androidAppInfoBuilder.t()
                    bk.a_2.I(androidAppInfoBuilder.b as bk.a_2, versionName)
                    appInfoBuilder.t()
                    bk.c_2.K(appInfoBuilder.b, androidAppInfoBuilder.r() as bk.a_2)
                    // The flag is set before the queue is drained. The loop runs until poll
                    // returns null, and each queued item is executed on it.i wrapped in
                    // DispatchRunnable mode 2.
                    it.c.set(true)
                    while (true) {
                        val taskTask = it.b.poll() ?: break
                        it.i.execute(DispatchRunnable(it, 2, taskTask))
                    }
                }
            }
            else -> {
                (target as DeferredTask).let {
                    // Any code other than 0, 1 or 2 expects a DeferredTask as target.
                    it.perform()
                }
            }
        }
    }
}
