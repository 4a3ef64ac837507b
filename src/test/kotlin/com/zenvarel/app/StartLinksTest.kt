package com.zenvarel.app

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.dao.DatabaseComponent
import app.dao.appPreferences
import app.di3.AppUnderTest
import app.login.AppLoginManager
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.intro_act.IntroActivity
import com.zenvarel.app.page.web_act.WebActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/** The start's links: an incoming link, a saved link routed by the main screen (the tab bar: StartTest, where it is drawn). */
@RunWith(RobolectricTestRunner::class)
class StartLinksTest {

    private val preferences get() = GlobalContext.get().get<DatabaseComponent>().appPreferences()

    /** Each test's RootApplication starts Koin again. */
    @After
    fun tearDown() = AppUnderTest.stop()

    /** A link that starts the app the first time outlives the intro (which clears App_Version on a new version). */
    @Test
    fun incomingLinkIsSavedAndStartsTheIntroFromALink() {
        StandInServer.start()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val link = "shopapp://applink/products/42"
        val dummy = Robolectric.buildActivity(DummyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        val toIntro = shadowOf(dummy).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, toIntro.component?.className)
        assertEquals(3, toIntro.getParcelableExtra<AppLoginManager>("appLoginManager")?.stateFlag)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, toIntro).setup().get()
        val toMain = AppUnderTest.await(30) { AppUnderTest.answerDialogs(intro); shadowOf(intro).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertEquals(link, preferences.deepLink)
    }

    /** The target's own parameters, encoded in the link, all reach the web page. */
    @Test
    fun savedWebviewLinkOpensTheInAppWebPage() {
        StandInServer.start()
        preferences.saveDeepLink("shopapp://applink/webview?url=https%3A%2F%2Fshop.example%2Fnotice%3Fid%3D7%26tab%3Dfaq")
        val main = AppUnderTest.mainScreen()
        val web = AppUnderTest.await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WebActivity::class.java.name } }
        assertEquals("https://shop.example/notice?id=7&tab=faq", web.getStringExtra("URL"))
        assertNull(preferences.deepLink)
    }

    @Test
    fun aLinkToAnUnknownCategoryLeavesTheNextLinkWorking() {
        StandInServer.start()
        preferences.saveDeepLink("shopapp://applink/categories/999")
        theNextLinkOpensItsPage()
    }

    /** "100%" is not a valid escape: the link is dropped and the app goes on to the next one. */
    @Test
    fun aSearchLinkWithAStrayPercentSignLeavesTheNextLinkWorking() {
        StandInServer.start()
        preferences.saveDeepLink("shopapp://applink/search?q=100%")
        theNextLinkOpensItsPage()
    }

    /** Starts the app on the saved link; once that is spent, a webview link that comes in next opens its page. */
    private fun theNextLinkOpensItsPage() {
        val main = AppUnderTest.mainScreen()
        AppUnderTest.awaitTrue { preferences.deepLink == null }
        val next = "shopapp://applink/webview?url=https%3A%2F%2Fshop.example%2Fnotice"
        Robolectric.buildActivity(DummyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(next))).setup()
        val web = AppUnderTest.await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WebActivity::class.java.name } }
        assertEquals("https://shop.example/notice", web.getStringExtra("URL"))
    }
}
