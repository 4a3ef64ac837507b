/*
 * Exercises My page's view models resolved straight from Koin, without fragments. Each test signs
 * in or out through the preferences, triggers a load or an event, then awaits the resulting state
 * or effect. Effect streams are collected in the view model's own scope, and the test idles before
 * sending events so no emission is lost. For the one drawing check, a walk over every window's
 * view tree gathers the texts of all TextViews.
 */
package com.zenvarel.app.page.main_my_page_frag

import alarm.AlarmCard
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.bundle.BundleBuilder
import app.di3.AppUnderTest
import app.di3.OnScreen
import app.model.response.OrderStatus
import com.zenvarel.R
import app.model.response.MyAlarmListData.DataBean.StatusCode
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationEffect
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationEvent
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationViewModel
import core.base.DeliveryEffectMarker
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * My page, its web sections, the notification inbox and the invitation page
 * through the view models and routes the screens use, over the stand-in server. Member u1: nickname 쇼퍼, one delivered order,
 * an old-store member number, three alarms (one new), recommend code SHOP1234.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyPageJobsTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * A null token removes the access_token key with commit, so the write is finished before the
     * next line runs; any other token goes through saveToken.
     */
    private fun signIn(token: String?) = AppUnderTest.preferences().run {
        if (token == null) preferences.edit().remove("access_token").commit() else saveToken(token)
    }

    /**
     * Resolves the type from Koin's global context, outside any fragment or ViewModelStore.
     */
    private inline fun <reified T : Any> viewModel(): T = GlobalContext.get().get()

    @Test
    fun memberSeesTheirNameOrderCountsOldStoreRowAndBanners() {
        signIn("token-u1")
        val viewModel = viewModel<MyPageViewModel>()
        viewModel.loadMore()
        val state = viewModel.uiState
        // takeIf turns any other name into null, so await keeps polling until the loaded nickname
        // replaces whatever was there before.
        AppUnderTest.await { viewModel.value(state.userName).takeIf { it == "쇼퍼" } }
        val delivered = AppUnderTest.await { viewModel.value(state.orderStates).firstOrNull { it.label == "배송완료" } }
        assertEquals(1, delivered.count)
        // The list holds exactly one entry for each OrderStatus value.
        assertEquals(OrderStatus.values().size, viewModel.value(state.orderStates).size)
        AppUnderTest.await { viewModel.value(state.isVisibleOldMemberNo).takeIf { it } }
        assertEquals(listOf("b8"), AppUnderTest.await { viewModel.value(state.banners).takeIf { it.isNotEmpty() } }.map { it.id })
    }

    @Test
    fun aReviewCountRefreshesTheOrderCountsWithoutRepeatingThem() {
        signIn("token-u1")
        val viewModel = viewModel<MyPageViewModel>()
        viewModel.loadMore()
        val orderStates = viewModel.uiState.orderStates
        AppUnderTest.awaitTrue { viewModel.value(orderStates).isNotEmpty() }
        viewModel.sendEvent(MyPageEvent2.SetStateEvent.SetAvailableReviewCount(1))
        // Both conditions are awaited together, so the size check below runs after the refresh has
        // finished rather than while it is still running.
        AppUnderTest.awaitTrue { viewModel.value(viewModel.uiState.userAvailableReviewCount) == 1 && viewModel.loadingState.value == false }
        // The size is unchanged, which shows the refresh replaced the entries instead of appending
        // a second set.
        assertEquals(OrderStatus.values().size, viewModel.value(orderStates).size)
    }

    @Test
    fun aGuestIsOfferedLoginInsteadOfTheMemberMenuAndGetsNoOrderCounts() {
        signIn(null)
        val guest = viewModel<MyPageViewModel>()
        val effects = mutableListOf<DeliveryEffectMarker>()
        // Collection starts before loadMore and the menu event, so the login effect is recorded.
        guest.viewModelScope.launch { guest.effectFlow.collect { effects += it } }
        guest.loadMore()
        AppUnderTest.await { guest.value(guest.uiState.banners).takeIf { it.isNotEmpty() } }
        assertTrue(guest.value(guest.uiState.isGuest))
        assertTrue(guest.value(guest.uiState.orderStates).isEmpty())
        guest.sendEvent(MyPageEvent2.MenuEvent.ProfileMenuEvent)
        // A guest's profile menu leads to login rather than profile editing.
        assertEquals(MyPageAction.MyPageNavigationEvent.GoToLoginEvent, AppUnderTest.await { effects.firstOrNull() })

        signIn("token-u1")
        val member = viewModel<MyPageViewModel>()
        val memberEffects = mutableListOf<DeliveryEffectMarker>()
        member.viewModelScope.launch { member.effectFlow.collect { memberEffects += it } }
        // idle lets the collector launched just above subscribe before the event is sent.
        AppUnderTest.idle()
        member.sendEvent(MyPageEvent2.MenuEvent.ProfileMenuEvent)
        assertEquals(MyPageAction.MyPageNavigationEvent.GoToProfileEditEvent, AppUnderTest.await { memberEffects.firstOrNull() })
    }

    @Test
    fun inboxListsTheAlarmsNewestFirstWithTheNewCount() {
        signIn("token-u1")
        val viewModel = viewModel<NotificationViewModel>()
        viewModel.loadMore()
        // The state is read once; its fields are holders read through value, so the awaits below
        // see later updates.
        val state = viewModel.currentState()
        val alarms = AppUnderTest.await { viewModel.value(state.myAlarmListData).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("al1", "al2", "al3"), alarms.map { it.id })
        // takeIf lets await pass as soon as any non-negative count arrives; 1 matches u1's single
        // new alarm.
        assertEquals(1, AppUnderTest.await { viewModel.value(state.newCount).takeIf { it >= 0 } })
    }

    @Test
    fun anInboxRowRedrawnWithAnotherAlarmShowsThatAlarmsText() {
        signIn("token-u1")
        val viewModel = viewModel<NotificationViewModel>()
        viewModel.loadMore()
        val alarms = AppUnderTest.await { viewModel.value(viewModel.currentState().myAlarmListData).takeIf { it.isNotEmpty() } }
        // A refreshed inbox hands the top row (the list's rows have no keys) the next alarm.
        val row = mutableStateOf(alarms[0])
        // The card reads row.value inside the composition, so assigning another alarm redraws the
        // same card instead of building a new one.
        OnScreen.show { AlarmCard(row.value, goToReviewWrite = {}, goToProduct = {}, goToLinkTypePage = {}, sendFirebaseEvent = {}) }
        row.value = alarms[1]
        // The check walks real window views, so it passes only once the redrawn card's text has
        // reached an Android TextView.
        AppUnderTest.awaitTrue { alarms[1].text!! in shownTextViews() }
    }

    /**
     * Collects the text of every TextView under every root view that WindowManagerGlobal lists by
     * name.
     */
    private fun shownTextViews(): List<String> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.flatMap { textViews(windows.getRootView(it)) }
    }

    /**
     * Depth-first: a TextView yields its own text, a ViewGroup yields its children's texts in
     * child order, and any other view yields nothing.
     */
    private fun textViews(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAlarmOpensItsLinkAndOneWithoutALinkOpensNothing() {
        signIn("token-u1")
        val viewModel = viewModel<NotificationViewModel>()
        val effects = mutableListOf<DeliveryEffectMarker>()
        viewModel.viewModelScope.launch { viewModel.effect<DeliveryEffectMarker>().collect { effects += it } }
        AppUnderTest.idle()
        // The click with StatusCode.NULL is sent first and must produce no effect, so the first
        // effect recorded is the OD link.
        viewModel.sendEvent(NotificationEvent.ClickEvent.ClickLinkType(StatusCode.NULL))
        viewModel.sendEvent(NotificationEvent.ClickEvent.ClickLinkType(StatusCode.OD))
        assertEquals(NotificationEffect.NavigationEffect.GoToLink(StatusCode.OD), AppUnderTest.await { effects.firstOrNull() })
        // Idling again lets any late emission land, so a size of exactly 1 confirms that the NULL
        // click stayed silent.
        AppUnderTest.idle()
        assertEquals(1, effects.size)
    }

    @Test
    fun invitationPageShowsTheMembersRecommendCode() {
        signIn("token-u1")
        val viewModel = viewModel<InvitationViewModel>()
        // The request is launched in the view model's own scope; its result arrives only through
        // recommendDataFlag.
        viewModel.viewModelScope.launch { viewModel.requestSelfRecommendCode() }
        val data = AppUnderTest.await { viewModel.recommendDataFlag.value }
        assertEquals("SHOP1234", data.data.recommendCode)
        assertTrue(!data.data.imageUrl.isNullOrEmpty())
    }

    @Test
    fun aWebSectionOpensTheMemberWebSignedInWithTheSession() {
        signIn("token-u1")
        // Page 3 is the coupons (the coupon menus and the CouponBox deep link open it).
        val route = MyPageWebFragment.argsFactory.createPageRoute(3)
        // The route's request code is the navigation action id, and its listener is a
        // BundleBuilder whose bundle carries the page URL.
        assertEquals(R.id.action_global_myWebFragment, route.requestCode)
        val url = (route.listener as BundleBuilder).bundle.getString("URL")!!
        assertEquals(
            System.getProperty("shop.server") + "member.mallapp.example/authorization?accessToken=token-u1" +
                "&service=mallapp&deviceType=aos&deviceOs=android&redirect=/mypage/coupon",
            url,
        )
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)

        // Without a session there is no page to open.
        signIn(null)
        assertNull((MyPageWebFragment.argsFactory.createPageRoute(2).listener as BundleBuilder).bundle.getString("URL"))
    }
}
