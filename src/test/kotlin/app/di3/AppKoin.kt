package app.di3

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dao.PreferenceStore
import app.inquiry.data.CouponApi
import app.model.ApiResult
import app.model.response.MyProfileData
import com.zenvarel.RootApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/**
 * Starts the stand-in server, then Koin with the app's own modules (AppModules) as RootApplication.onCreate does, signed
 * in as [token]'s member or a guest. The RootApplication wraps the test's application without running its onCreate
 * (Fresco and the SDKs start once per process).
 */
fun startAppKoin(token: String? = null) {
    StandInServer.stop()
    StandInServer.start()
    val app = RootApplication()
    ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).run {
        isAccessible = true
        invoke(app, ApplicationProvider.getApplicationContext<Application>())
    }
    startKoin {
        androidContext(app)
        modules(AppModules)
    }
    val session = get<PreferenceStore>(PreferenceStore::class.java).apply { refresh() }
    if (token != null) {
        session.saveToken(token)
        // The member's profile, kept as the intro keeps it (GetUsersSelfCoroutine).
        val profile = runBlocking { get<CouponApi>(CouponApi::class.java).fetchDownloadableCoupons().first() as ApiResult.Success<*> }
        session.saveUser((profile.data as MyProfileData).data)
    }
}

fun stopAppKoin() {
    stopKoin()
    StandInServer.stop()
}

/** Idles the main looper until [probe] answers (the view models' calls run on their own threads), at most 10 s. */
fun <T : Any> awaitValue(probe: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        check(System.currentTimeMillis() < end) { "no answer within 10 s" }
        Thread.sleep(20)
    }
}
