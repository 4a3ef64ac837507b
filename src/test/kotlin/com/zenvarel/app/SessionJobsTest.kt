/*
 * Runs the intro, logout and version check through RootApplication's Koin graph against
 * StandInServer, which setUp starts before each test and AppUnderTest.stop ends after it. Each
 * test builds the intro or calls into the graph, then polls with AppUnderTest.await and asserts on
 * the intent the app started, on stored preferences or on view-model state. The blocks given to
 * await end in takeIf or a nullable read, so they yield null until the awaited intent or value
 * exists. nextStartedActivity removes one intent each time it is read, so a poll that skips an
 * intent does not see it again.
 */
package com.zenvarel.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.provider.Settings
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.di3.AppUnderTest
import app.intro.IntroViewModel
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.intro_act.IntroActivity
import com.zenvarel.app.page.maintenance_act.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import shop.server.StandInServer

/**
 * The start area's session handling under the app's own RootApplication (it starts Koin with AppModules):
 * the maintenance notice, logging out and the forced update, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {

    /**
     * A getter, so each use asks ApplicationProvider for the Application of the test that is
     * running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandInServer.start()
        // Granted for every test; the denial test revokes it with denyPermissions before it builds
        // the intro.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun introDuringMaintenanceShowsTheMaintenanceNotice() {
        // Set before the intro is built, so the server reports maintenance from the intro's first
        // request.
        StandInServer.setMaintenance(true)
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Each poll answers any dialog the intro shows first. The takeIf discards intents for
        // other activities, which are used up as they are read, so polling goes on until
        // MaintenanceActivity is started.
        val started = AppUnderTest.await {
            AppUnderTest.answerDialogs(intro)
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MaintenanceActivity::class.java.name }
        }
        assertEquals(MaintenanceActivity::class.java.name, started.component?.className)
    }

    /** A guest's intro: the push popup's "알림받기" is tracked as the popup's result. */
    @Test
    fun confirmingTheIntrosPushPopupTracksItsResult() {
        // The Amplitude stand-in writes each event to the debug log once it has a context and a key.
        k7.a_2.a(null).e(app, "test-key", null)
        k7.q_2.c.b = Log.DEBUG
        try {
            val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
            // Waiting for any started activity means the intro has gone past the push popup, so
            // its event should be in the log when it is read.
            AppUnderTest.await(30) { AppUnderTest.answerDialogs(intro); shadowOf(intro).nextStartedActivity }
            // The assertion message prints every collected line, so a failing run shows what was
            // tracked instead.
            val events = ShadowLog.getLogsForTag("k7.a").map { it.msg }
            // The event name and its JSON properties must be on the same log line, so a popup
            // event with another click kind does not match.
            assertTrue(events.toString(), events.any { " marketing_push_popup " in it && "event_properties={\"클릭종류\":\"알림받기\"}" in it })
        } finally {
            // This runs even when the await or the assertion throws, so the value set before the
            // try is always put back.
            k7.q_2.c.b = Log.INFO
        }
    }

    /**
     * A guest who once denied notifications (a rationale is due) answers the push popup with "알림받기": the
     * notification settings open, and back from them with notifications still off the intro goes on, the refusal kept.
     */
    @Test
    fun aGuestWhoDeniedNotificationsIsSentToTheSettingsAndTheIntroGoesOn() {
        // These three settings together describe a guest who refused once: the permission is
        // denied, a rationale is due, and notifications are off at the NotificationManager.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The first intent the intro starts must be the system's app notification settings, not
        // the main screen.
        val settings = AppUnderTest.await(30) { AppUnderTest.answerDialogs(intro); shadowOf(intro).nextStartedActivity }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)

        // Returns from settings as cancelled while the shadow NotificationManager still has
        // notifications disabled, so the intro must go on without them.
        shadowOf(intro).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, AppUnderTest.await(30) { shadowOf(intro).nextStartedActivity }.component?.className)
        val session = GlobalContext.get().get<PreferenceStore>()
        // The default of 0 applies when the key is absent, so the assertion fails if the refusal
        // was never written.
        assertEquals(2, session.sharedPreferences.getInt("is_push_marketing_event_for_guest", 0))
    }

    @Test
    fun logoutClearsTheSessionAndOpensTheIntro() {
        // Seeds a token, a user id and a name in the service's prefs so logout can be checked
        // against each one. commit writes synchronously, so the values are stored before logout
        // runs.
        val session = GlobalContext.get().get<PreferenceStore>()
        session.saveToken("token-1")
        session.preferences.edit().putString("user_id", "member-1").commit()
        val braze = GlobalContext.get().get<DatabaseComponent>().service.prefs
        braze.edit().putString("user_name", "회원").commit()

        (app as RootApplication).logout(null)

        // The intro is started by its action string, not by class, so the check is on the action.
        val started = AppUnderTest.await { shadowOf(app).nextStartedActivity }
        assertEquals("com.zenvarel.intro_view", started.action)
        assertNull(session.accessToken)
        assertNull(session.userId)
        assertNull(braze.getString("user_name", null))
    }

    @Test
    fun serverVersionAboveTheAppsAsksForTheUpdate() {
        // The server's compat version is set one above the app's, for example 121 for an app at
        // 120, which puts the app below the server's minimum.
        val appVersion = GlobalContext.get().get<DatabaseComponent>().dataTable.versionCode
        StandInServer.state.data.getAsJsonObject("versions").addProperty("android_app_compat", appVersion + 1)
        val vm = GlobalContext.get().get<IntroViewModel>()

        vm.reqLogin()

        // The await returns once updateRequired holds a value; its forceUpdateVersion must be the
        // raised number.
        assertEquals(appVersion + 1, AppUnderTest.await { vm.updateRequired.value }.forceUpdateVersion)
    }

}
