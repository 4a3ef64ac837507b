package com.zenvarel.app

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.intro.IntroViewModel
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.intro_act.IntroActivity
import com.zenvarel.app.page.maintenance_act.MaintenanceActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/**
 * The start area's session jobs under the app's own RootApplication (it starts Koin with AppModules):
 * the maintenance notice, logging out and the forced update, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandInServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // A fresh server (state and maintenance off) and a fresh Koin for the next RootApplication.
        StandInServer.stop()
        stopKoin()
    }

    @Test
    fun introDuringMaintenanceShowsTheMaintenanceNotice() {
        StandInServer.setMaintenance(true)
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val started = waitFor {
            answerDialogs(intro)
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MaintenanceActivity::class.java.name }
        }
        assertEquals(MaintenanceActivity::class.java.name, started.component?.className)
    }

    @Test
    fun logoutClearsTheSessionAndOpensTheIntro() {
        val session = GlobalContext.get().get<PreferenceStore>()
        session.saveToken("token-1")
        session.preferences.edit().putString("user_id", "member-1").commit()
        val braze = GlobalContext.get().get<DatabaseComponent>().service.prefs
        braze.edit().putString("user_name", "회원").commit()

        (app as RootApplication).logout(null)

        val started = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("com.zenvarel.intro_view", started.action)
        assertNull(session.accessToken)
        assertNull(session.userId)
        assertNull(braze.getString("user_name", null))
    }

    @Test
    fun serverVersionAboveTheAppsAsksForTheUpdate() {
        val appVersion = GlobalContext.get().get<DatabaseComponent>().dataTable.versionCode
        StandInServer.state.data.getAsJsonObject("versions").addProperty("android_app_compat", appVersion + 1)
        val vm = GlobalContext.get().get<IntroViewModel>()

        vm.reqLogin()

        assertEquals(appVersion + 1, waitFor { vm.updateRequired.value }.forceUpdateVersion)
    }

    /** Confirms the intro's permission notice and push popup as a user does. */
    private fun answerDialogs(activity: FragmentActivity) {
        dialogs(activity.supportFragmentManager).forEach { dialog ->
            val root = dialog.view ?: return@forEach
            listOf(R.id.btn_confirm, R.id.tv_confirm).firstNotNullOfOrNull { root.findViewById<View>(it) }?.performClick()
        }
    }

    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }

    /** Runs the main looper (its clock too, for the app's delayed tasks) until [probe] answers, at most 10 s. */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer within 10 s")
    }
}
