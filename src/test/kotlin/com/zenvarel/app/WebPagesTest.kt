/*
 * Checks that the terms address the intro stores from the server's meta urls is the address the
 * in-app web page loads. The intro's reqLogin runs first, and the test waits until terms_url
 * appears in the data table's prefs. Only then is the main screen opened and the terms navigation
 * event sent, so the WebActivity it starts should carry the stored address.
 */
package com.zenvarel.app

import android.webkit.WebView
import app.dao.DatabaseComponent
import app.di3.AppUnderTest
import app.event.NavigationEvent2
import app.intro.IntroViewModel
import app.navigation.WebNavigationHandler
import com.zenvarel.R
import com.zenvarel.app.page.web_act.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/** The in-app web pages open the addresses the intro saved from common/meta. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun termsMenuOpensTheTermsPageTheIntroSaved() {
        GlobalContext.get().get<IntroViewModel>().reqLogin()
        val prefs = GlobalContext.get().get<DatabaseComponent>().dataTable.prefs
        // Polls until the intro's request has stored the address; null means it is not written
        // yet.
        val terms = AppUnderTest.await { prefs.getString("terms_url", null) }
        assertEquals(StandInServer.state.data.getAsJsonObject("meta").getAsJsonObject("urls").get("terms_url").asString, terms)

        val main = AppUnderTest.mainScreen()
        // My page's and the settings' terms menu.
        GlobalContext.get().get<WebNavigationHandler>().sendGlobalEvent(NavigationEvent2.EventWithoutDataD)
        val started = AppUnderTest.await { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WebActivity::class.java.name } }

        // Built from the intent the main screen started, so the page gets exactly the extras that
        // screen put in.
        val page = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        assertEquals(terms, AppUnderTest.await { shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl })
    }
}
