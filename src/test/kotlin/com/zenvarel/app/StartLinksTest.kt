package com.zenvarel.app

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.dao.DatabaseComponent
import app.dao.appPreferences
import app.di3.AppUnderTest
import app.login.AppLoginManager
import app.nav.NavBottomBar
import app.page.GnbMenu
import com.zenvarel.R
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

/** The start's links and tabs: an incoming link, a saved link routed by the main screen, the bottom tab bar. */
@RunWith(RobolectricTestRunner::class)
class StartLinksTest {

    private val preferences get() = GlobalContext.get().get<DatabaseComponent>().appPreferences()

    /** Each test's RootApplication starts Koin again. */
    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun incomingLinkIsSavedAndStartsTheIntroFromALink() {
        val link = "shopapp://applink/products/42"
        val dummy = Robolectric.buildActivity(DummyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            .setup().get()
        val toIntro = shadowOf(dummy).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, toIntro.component?.className)
        assertEquals(3, toIntro.getParcelableExtra<AppLoginManager>("appLoginManager")?.stateFlag)
        assertEquals(link, preferences.deepLink)
    }

    @Test
    fun savedWebviewLinkOpensTheInAppWebPage() {
        StandInServer.start()
        preferences.saveDeepLink("shopapp://applink/webview?url=https%3A%2F%2Fshop.example%2Fnotice")
        val main = startMain()
        val web = AppUnderTest.await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WebActivity::class.java.name } }
        assertEquals("https://shop.example/notice", web.getStringExtra("URL"))
        assertNull(preferences.deepLink)
    }

    @Test
    fun tabBarSwitchesToTheCategoryTab() {
        StandInServer.start()
        val main = startMain()
        AppUnderTest.await { main.currentNavController()?.currentDestination?.takeIf { it.id == R.id.homeFragment } }
        main.switchGnbTab(GnbMenu.CATEGORY)
        AppUnderTest.await { main.currentNavController()?.currentDestination?.takeIf { it.id == R.id.mainCategoryFragment } }
        assertEquals(R.id.gnbCategoryFragment, main.findViewById<NavBottomBar>(R.id.bottom_navigation).selectedItemId)
    }

    private fun startMain(): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), MainActivity::class.java)
            .putExtra("appLoginManager", AppLoginManager(1))
        // Not attached to a window: the tabs' Compose screens, which keep the first test's Koin, stay undrawn.
        return Robolectric.buildActivity(MainActivity::class.java, intent).create().start().postCreate(null).resume().get()
    }

}
