package com.zenvarel.app.page.config_frag

import android.app.Application
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.di3.AppUnderTest
import app.event.PageEvent
import app.navigation.MyPageNavigationHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/**
 * Withdrawing membership: the My page web's withdrawal menu opens the withdrawal page (UnregisterFragment),
 * whose member-web page reports through its bridge; leaving after the withdrawal signs the member out.
 * The page itself runs no script here: the test hands the bridge what the page sends.
 */
@RunWith(RobolectricTestRunner::class)
class UnregisterJobTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandInServer.start()
        AppUnderTest.signIn("token-u2")
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun confirmingAfterTheWithdrawalSignsTheMemberOut() {
        val main = AppUnderTest.mainScreen()
        AppUnderTest.await { main.currentBaseFragment }

        // The My page web's withdrawal menu (its bridge's withdrawal()).
        GlobalContext.get().get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.EmptyEventM)
        val screen = AppUnderTest.await { main.currentBaseFragment?.composeScreen as? UnregisterScreen }
        val bridge = screen.Bridge(main.lifecycleScope)

        bridge.eventJavaScriptHandler("WITHDRAWAL_EVENT", """{"withdrawal_event":"Y"}""")
        bridge.eventJavaScriptHandler("CLICK_EVENT", """{"button_name":"CONFIRM_BUTTON"}""")

        assertEquals("com.zenvarel.intro_view", AppUnderTest.await { shadowOf(app).nextStartedActivity?.takeIf { it.action == "com.zenvarel.intro_view" } }.action)
        assertNull(AppUnderTest.preferences().accessToken)
    }
}
