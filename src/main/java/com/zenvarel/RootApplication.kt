/*
 * Runs app-wide setup and holds global state: the single instance, the current main activity and a
 * main-thread coroutine scope. onCreate sets instance first and starts Koin before any injected
 * component is read. It then sets up Fresco, the Kakao SDK and the RxJava error handler. logout
 * clears the session, runs the user-reset calls, wipes the local tables and preferences, and
 * starts the activity for the com.zenvarel.intro_view action. Both showMaintenance and logout
 * first broadcast ACTIVITY_FINISH through selfStop2. The companion's flags are fixed, either read
 * from BuildFlags or returned as constants.
 */
package com.zenvarel

import app.tracking.UserTracker
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import core.base.BaseApplicationRef
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.memory.BitmapCounterConfig
import com.facebook.imagepipeline.memory.BitmapCounterProvider
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts
import com.zenvarel.app.page.MainActivity
import config.BuildFlags
import app.dao.DatabaseComponent
import app.di3.AppModules
import app.extension.showToast
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.AppLog
import log.LogPrinter
import app.model.maintenance.MaintenanceInfo
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import session.SessionStore
import task.IndexedTask
import theme.ThemeController

class RootApplication : Application(), BaseApplicationRef {
    override var currentActivity: MainActivity? = null
        private set
    /** The running main activity (the global handlers and the profile edit reach it here). */
    val mainActivity: MainActivity? get() = currentActivity
    /**
     * Runs on the main thread with a plain Job, so an uncaught failure in one launched coroutine
     * cancels the scope and every later launch in it.
     */
    val appScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Each of these is resolved from Koin on first read, so none may be touched before startKoin
     * runs in onCreate.
     */
    private val sessionLazy: UserTracker by inject()
    private val repositoryLazy: DatabaseComponent by inject()
    private val themeLazy: ThemeController by inject()

    override fun setCurrentActivity(activity: AppCompatActivity?) {
        // A MainActivity is stored and null clears the field, while any other activity type
        // returns early and keeps the previous value.
        currentActivity = when (activity) {
            is MainActivity -> activity
            null -> null
            else -> return
        }
    }

    override fun getRootApplication(): RootApplication {
        return this
    }

    override fun showMaintenance(info: MaintenanceInfo) {
        AppLog.i("maintenance()")
        // The finish broadcast goes out at once, and the maintenance task runs 300 ms later on the
        // main looper.
        selfStop2()
        Handler(Looper.getMainLooper()).postDelayed(IndexedTask(4, info), 300)
    }

    override fun logout(message: String?) {
        // The session store is cleared synchronously, before the coroutine below runs on the main
        // thread.
        SessionStore.Scope.Holder.instance.clear()
        appScope.launch {
            val eventTracker = sessionLazy.categoryStoreLazy.value
            JSONObject().put(
                "계정타입",
                eventTracker.repository.preferences.getString("user_signup_path", null)
            )

            // Clears all user properties, then resets the user id and the device id
            val client = k7.a_2.a(null)
            val identify = k7.w_2()
            val properties = identify.a
            val amplitudeLog = k7.q_2.c
            // The $clearAll key is put only into an empty properties object, and the identify call
            // below is made only if the object is non-empty afterwards.
            if (properties.length() > 0) {
                if (!identify.b.contains("\$clearAll")) {
                    amplitudeLog.c(
                        "k7.w",
                        String.format("Need to send \$clearAll on its own Identify object without any other operations, ignoring \$clearAll")
                    )
                }
            } else {
                try {
                    properties.put("\$clearAll", "-")
                } catch (e: JSONException) {
                    amplitudeLog.a("k7.w", e.toString())
                }
            }
            if (properties.length() != 0 && client.a("identify()")) {
                client.j("\$identify", null, properties, System.currentTimeMillis())
            }
            val userIdClient = k7.a_2.a(null)
            if (userIdClient.a("setUserId()")) {
                userIdClient.m(k7.n_2(userIdClient, userIdClient))
            }
            val deviceIdClient = k7.a_2.a(null)
            if (deviceIdClient.a("regenerateDeviceId()")) {
                deviceIdClient.m(k7.p_2(deviceIdClient, deviceIdClient))
            }

            selfStop2()
            val component = repositoryLazy
            val helper = component.helper
            AppLog.d("reset")
            // Eight helper tables, the repository and two preference stores are cleared. commit()
            // writes each store synchronously before the next step, and the repository is
            // refreshed only after all of them are empty.
            helper.firstTable.clear()
            helper.secondTable.clear()
            helper.thirdTable.clear()
            helper.fourthTable.clear()
            helper.fifthTable.clear()
            helper.sixthTable.clear()
            helper.seventhTable.clear()
            helper.eighthTable.clear()
            component.repository.clear()
            component.dataTable.prefs.edit().clear().commit()
            val sessionTable = component.service
            AppLog.d("delete session")
            sessionTable.prefs.edit().clear().commit()
            repositoryLazy.repository.refresh()

            // Stops here if the application instance is gone; otherwise an optional toast is shown
            // and the intro is started 500 ms later.
            val app = instance ?: return@launch
            if (message != null) {
                app.showToast(message)
            }
            delay(500)
            val intent = Intent("com.zenvarel.intro_view")
            // NEW_TASK is required because the activity is started from the application context
            // rather than an activity, and CLEAR_TOP drops any activities above an existing
            // instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            instance?.startActivity(intent)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, since selfStop2, logout and the Kakao block below all reach the application
        // through this field.
        instance = this
        AppLog.config.printers.add(LogPrinter())
        AppLog.debugMode = false
        AppLog.d("start application")
        // Overrides internal Compose values through reflection
        try {
            val declaredField = Class.forName("androidx.compose.material.TabRowKt").getDeclaredField("ScrollableTabRowMinimumTabWidth")
            declaredField.isAccessible = true
            // The field is static, so the null receiver sets it. If either lookup fails, the rest
            // of this block is skipped and the error is logged, and startup continues.
            declaredField[null] = 0F
            
            val declaredField1 = Class.forName("androidx.compose.material3.TabRowKt").getDeclaredField("ScrollableTabRowMinimumTabWidth")
            declaredField1.isAccessible = true
            declaredField1[null] = 0F
        } catch (ignore: Throwable) {
            AppLog.e("initComposeHacking", "Failed to inject compose hacking")
        }

        // Must run before repositoryLazy is read just below, because injected properties resolve
        // from this container.
        startKoin {
            androidContext(this@RootApplication)
            modules(AppModules)
        }

        AppLog.d("init")
        AppLog.d("init")
        repositoryLazy.repository.refresh()
        AppLog.d("init")

        // Caps the bitmap counter at 384 bitmaps, and is set before Fresco is initialized below.
        BitmapCounterProvider.initialize(BitmapCounterConfig.newBuilder().setMaxBitmapCount(384).build())

        // Fresco setup: ARGB_8888 bitmaps; the native code is loaded when present, else the
        // system loader is used.
        val pipelineConfig = ImagePipelineConfig.newBuilder(this)
            .setBitmapsConfig(Bitmap.Config.ARGB_8888)
            .build()
        Fresco.initialize(this, pipelineConfig, null, true)

        // Kakao SDK setup
        val context = instance
        // instance was set at the top of onCreate, so this branch runs on every normal start.
        if (context != null) {
            val appKey = context.getString(R.string.kakao_app_key)
            // The custom scheme is the app key followed by kakao; for example, the key abc gives
            // abckakao.
            val customScheme = "${appKey}kakao"
            val hosts = ServerHosts()
            val type = ApprovalType()
            val identifier = SdkIdentifier()
            KakaoSdk.hosts = hosts
            KakaoSdk.loggingEnabled = false
            KakaoSdk.approvalType = type
            KakaoSdk.applicationContextInfo = ApplicationContextInfo(context, appKey, customScheme, identifier)
        }

        // Installed last, after the rest of startup: errors no subscriber can take are logged.
        RxJavaPlugins.setErrorHandler { AppLog.e("RxJavaPlugins", it.toString()) }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated processes and not on production devices, so
        // this cancel runs only there.
        appScope.cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a definite night or day mode updates the controller, and an undefined night mode is
        // ignored. The new mode is read from the controller's context, and every listener is
        // notified even if the value did not change.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES, Configuration.UI_MODE_NIGHT_NO -> {
                val controller = themeLazy
                controller.isDarkMode =
                    (controller.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                for (listener in controller.listeners) {
                    listener.onThemeChanged()
                }
            }
        }
    }

    object FeatureFlags {
        // Its callers use it for a debug build's extras (the web bridges' debug toasts, the sprint
        // web address, Amplitude's debug logging, AppsFlyer off), so it is on only in a debug build.
        fun isRelease(): Boolean = BuildFlags.isDebug
    }

    companion object {
        @JvmField
        var instance: RootApplication? = null

        val isRelease: Boolean
            get() = FeatureFlags.isRelease()

        fun isDebug(): Boolean = BuildFlags.isDebug

        fun isDebugMode(): Boolean = BuildFlags.isDebug

        fun isDebuggable(): Boolean = BuildFlags.isDebug

        // This build talks to the production hosts (in runs and tests the stand-in server answers
        // for them), never to the sprint or staging servers.
        fun isDevServer(): Boolean = false

        fun isSprintServer(): Boolean = false

        fun isStaging(): Boolean = false

        /** True while the main activity is up, so a link is handed to it instead of the intro. */
        fun isRunning(): Boolean = instance?.currentActivity != null

        @JvmStatic
        fun selfStop2() {
            AppLog.i("selfStop()")
            // Any receiver registered for ACTIVITY_FINISH gets this broadcast, and nothing is sent
            // while instance is null.
            val intent = Intent("ACTIVITY_FINISH")
            instance?.sendBroadcast(intent)
        }
    }
}
