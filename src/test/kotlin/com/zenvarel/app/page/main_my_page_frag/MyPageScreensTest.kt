/*
 * Runs My page's screens inside the real main screen. Events are pushed through the Koin-held
 * navigation handlers, a tab switch or a fragment push. The test then waits for the main screen's
 * current fragment or destination to change and checks what is shown. Web pages run no scripts
 * here; instead the test takes the JavaScript interface the fragment registered and calls it with
 * the messages the page would send.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Row
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.event.NavigationEvent3
import app.event.PageEvent
import app.home.HomeComposables
import app.navigation.FragmentNavigationHandler
import app.navigation.MyPageNavigationHandler
import com.zenvarel.R
import com.zenvarel.app.page.config_frag.LinkSnsAccountFragment
import com.zenvarel.app.page.config_frag.ProfileEditFragment
import app.page.GnbMenu
import app.base.PopupTransitionConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shop.server.StandInServer

/**
 * My page's screens as the main screen opens them for member u1: an order-state web section, the inbox
 * behind Home's bell and the SNS link screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageScreensTest {

    @Before
    fun setUp() {
        StandInServer.start()
        AppUnderTest.signIn("token-u1")
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun anOrderStateOpensTheMemberWebThroughTheServerSettingAndItsMessagesShowNoDebugToasts() {
        val main = AppUnderTest.mainScreen()
        // My page's "취소 0".
        GlobalContext.get().get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.GoToOrderStateEvent(statusGroup = "6"))
        // await polls until the current fragment is a MyPageWebFragment whose WebView exists.
        val web = AppUnderTest.await { (main.currentBaseFragment as? MyPageWebFragment)?.webView }
        // The status group 6 becomes the status-group query of the redirect, placed after the
        // session's token.
        assertEquals(
            System.getProperty("shop.server") + "member.mallapp.example/authorization?accessToken=token-u1" +
                "&service=mallapp&deviceType=aos&deviceOs=android&redirect=/mypage/orders?status-group=6",
            shadowOf(web).lastLoadedUrl,
        )
        // The page's message to leave it closes it; the debug build's four toasts don't show.
        (shadowOf(web).getJavascriptInterface("NATIVE_BRIDGE") as WebViewBridge).eventJavaScriptHandler("CLICK_EVENT", """{"event_name":"GOTOMAIN"}""")
        // Leaving is checked only by the current fragment no longer being the web page, not by
        // which fragment replaces it.
        AppUnderTest.awaitTrue { main.currentBaseFragment !is MyPageWebFragment }
        // No toast is counted for the whole run of opening and closing the page.
        assertEquals(0, ShadowToast.shownToastCount())
        // Opened again, its close message with no page history behind closes it too.
        GlobalContext.get().get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.GoToOrderStateEvent(statusGroup = "6"))
        // takeIf with !== waits for a new WebView instance, so the closed page is never mistaken
        // for the reopened one.
        val again = AppUnderTest.await { (main.currentBaseFragment as? MyPageWebFragment)?.webView?.takeIf { it !== web } }
        (shadowOf(again).getJavascriptInterface("NATIVE_BRIDGE") as WebViewBridge).eventJavaScriptHandler("CLICK_EVENT", """{"event_name":"CLOSEWINDOW"}""")
        AppUnderTest.awaitTrue { main.currentBaseFragment !is MyPageWebFragment }
    }

    @Test
    fun memberInfosNoticeClosesThePageBackToMyPage() {
        // My page's "내 정보 수정"; a new number certified and saved as its 확인/수정하기 send them; the notice's 확인.
        val main = AppUnderTest.mainScreen()
        main.switchGnbTab(GnbMenu.MY_PAGE)
        // The edit page is pushed from the My page fragment, on top of it.
        AppUnderTest.await { main.currentBaseFragment as? MyPageFragment }.pushFragment(PopupTransitionConfig(R.id.action_global_profileEditFragment))
        val edit = AppUnderTest.await { main.currentBaseFragment as? ProfileEditFragment }.viewModel
        // Certification runs in order: the code request must answer before the SMS code is
        // checked, and the verificationId from that check goes into the save call.
        edit.requestCertifyInfo("01055556666")
        AppUnderTest.await { edit.requestCertifyInfoResult.value }
        edit.validateSmsCode("010-5555-6666", "123456")
        val certificationId = AppUnderTest.await { edit.validPhoneNumberResult.value?.data?.verificationId }
        edit.postUserMobileModify("shopper", "shopper@shop.example", "01055556666", "2", certificationId)
        // answerDialogs runs on each poll, so the notice is confirmed whenever it appears, and
        // polling ends once My page is current again.
        AppUnderTest.awaitTrue { AppUnderTest.answerDialogs(main); main.currentBaseFragment is MyPageFragment }
        // Only the edit page closes; the main screen itself keeps running.
        assertFalse(main.isFinishing)
    }

    @Test
    fun homesBellOpensTheInbox() {
        val main = AppUnderTest.mainScreen()
        // Home's top bar icons, in the Koin the app runs on.
        OnScreen.show { Row { HomeComposables.IndicatorComposable() } }
        // The bell is tapped by the name reminder among the top bar icons.
        OnScreen.tap("reminder")
        // Success means the main screen's nav controller has reached notificationFragment as its
        // current destination.
        AppUnderTest.await { main.currentNavController()?.currentDestination?.takeIf { it.id == R.id.notificationFragment } }
    }

    @Test
    fun snsScreenShowsEachProviderWithItsLinkSwitch() {
        val main = AppUnderTest.mainScreen()
        // The settings' "SNS 계정 연동".
        GlobalContext.get().get<FragmentNavigationHandler>().sendGlobalEvent(NavigationEvent3.GoToHomeEvent)
        // The fragment's view is awaited, because the provider buttons are found by id on it.
        val screen = AppUnderTest.await { (main.currentBaseFragment as? LinkSnsAccountFragment)?.view }
        val kakao = screen.findViewById<View>(R.id.ibtnKakao)
        // Selection is awaited, since it may be set after the screen first appears.
        AppUnderTest.awaitTrue { kakao.isSelected }
        val row = kakao.parent as ViewGroup
        // Each provider's label is the single TextView inside the button's parent row.
        assertEquals("카카오", (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().single().text)
        // Every other provider's button stays unselected, so only Kakao shows as linked.
        assertTrue(listOf(R.id.ibtnNaver, R.id.ibtnFacebook, R.id.ibtnGoogle, R.id.ibtnApple).none { screen.findViewById<View>(it).isSelected })
    }
}
