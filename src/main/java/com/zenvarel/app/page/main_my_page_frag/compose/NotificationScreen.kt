/*
 * Renders the notification list and turns card taps and view-model effects into navigation. A card
 * tap becomes a NotificationEvent click event sent to the view model. The view model answers with
 * NotificationEffect values, which NotificationEffect() collects and maps to navigation events on
 * injected handlers, or to an alarm confirmation on the activity's view model. Content reads the
 * alarm list and the new count from state, and the count decides which leading cards show their
 * status.
 */
package com.zenvarel.app.page.main_my_page_frag.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import alarm.AlarmCard
import app.base.PopupTransitionConfig
import app.compose.common.AppBarLayout
import app.event.NavigationEvent2
import app.event.NavigationEvent3
import app.event.PageEvent
import app.event.TrackingEvent
import app.model.NoItemHolder
import app.navigation.FragmentNavigationHandler
import app.navigation.MainEventRouter
import app.navigation.MyPageNavigationHandler
import app.navigation.WebNavigationHandler
import app.notification.NotificationComposables
import app.page.AlarmsConfirmLoader
import app.tracking.PageInfo as TrackingPage
import app.tracking.UserTracker
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.base.UiEvent
import px.BrandColors as AppColors
import analytics.AnalyticsSink
import analytics.PageTrackerType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.response.MyAlarmListData
import org.koin.core.component.get

/**
 * Binds the notification view model and its host fragment to the base compose screen. The fragment
 * is used only to reach the activity view model when the badge is refreshed.
 */
class NotificationScreen(
    tracker: UserTracker,
    @get:JvmName("viewModelValue")
    val viewModel: NotificationViewModel,
    val fragment: NotificationFragment,
) : BaseComposeScreen() {

    /**
     * The UserTracker argument is stored under the AnalyticsSink type that getTracker returns.
     */
    private val tracker: AnalyticsSink = tracker

    /**
     * The JvmName on the property getter keeps it from clashing on the JVM with this override,
     * which has the same signature.
     */
    override fun getViewModel(): NotificationViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    override fun pageTrackerType(): PageTrackerType = TrackingPage.Notifications

    @Composable
    override fun Content() {
        // Called first, so effect collection is set up whenever the content is composed.
        NotificationEffect()
        val state = viewModel.currentState()
        val alarmListData = value(state.myAlarmListData)
        // A value of -1 turns off the unread marking below.
        val newCount = value(state.newCount)

        // The NoItemHolder supplies the title, its top margin and the icon for the no-item
        // display.
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ScreenBackground)
                .padding(horizontal = 16.dp),
            noItemData = NoItemHolder(
                title = "새로운 알림이 없습니다.",
                titleTopMargin = 12,
                image = R.drawable.ic_default_line_r_40
            )
        ) {
            // The spacers are added only when there are alarms, so an empty list contributes no
            // items to the column.
            if (alarmListData.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(16.dp)) }
                // Example: with five alarms and newCount 2, indices 0 and 1 get showStatus true
                // and indices 2 to 4 get false. With newCount -1, no card does.
                alarmListData.forEachIndexed { index, data ->
                    // Items before the new-count index are shown as unread
                    val isNew = newCount != -1 && index < newCount
                    item {
                        // Method references route each card's clicks back through the view model.
                        // The analytics callback is an empty lambda here.
                        AlarmCard(
                            myAlarmListData = data,
                            showStatus = isNew,
                            goToReviewWrite = ::goToReviewWrite,
                            goToProduct = ::goToProduct,
                            goToLinkTypePage = ::goToLinkTypePage,
                            sendFirebaseEvent = {},
                        )
                    }
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
            }
        }
    }

    @Composable
    override fun TopBar() {
        // The Box lets the 1dp divider sit over the bottom edge of the app bar.
        Box {
            AppBarLayout(leading = NotificationComposables.notificationLabelContent)
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = AppColors.DividerLine,
                thickness = 1.dp,
            )
        }
    }

    @Composable
    fun NotificationEffect() {
        // Resolved once, outside the effect. The other handlers are looked up from Koin each time
        // their effect arrives.
        val mainEventRouter: MainEventRouter = get()

        // Keyed on the view model: collection starts once and stops when this composable leaves
        // composition. Effects are handled one at a time, in arrival order.
        LaunchedEffect(viewModel) {
            // collect() with no arguments suspends until the LaunchedEffect is cancelled, and
            // onEach does the handling.
            viewModel.effect<NotificationEffect>().onEach { effect ->
                when (effect) {
                    is NotificationEffect.NavigationEffect.GoToReviewWrite ->
                        get<WebNavigationHandler>().sendGlobalEvent(NavigationEvent2.GoToReviewWriteEvent())

                    is NotificationEffect.NavigationEffect.GoToProduct ->
                        mainEventRouter.sendGlobalEvent(TrackingEvent.GoToProductPositionEvent(effect.amplitudeProductReferralBuilder))

                    is NotificationEffect.NavigationEffect.GoToLink -> goToLinkPage(effect.linkType)

                    // The alarms are seen: the activity's badge count is confirmed as zero.
                    is NotificationEffect.BadgeEffect.RefreshBadge -> {
                        // The launch runs in the activity view model's scope, so the confirmation
                        // is not cancelled when this screen's effect collection stops.
                        val mainViewModel = fragment.activityViewModel
                        mainViewModel.viewModelScope.launch { AlarmsConfirmLoader(mainViewModel).confirmAlarms() }
                    }

                    else -> {}
                }
            }.collect()
        }
    }

    /**
     * Each link type names a page: OD the orders, PO the points, MS the settings, PM the My page
     * web settings and CB the coupon box.
     */
    private fun goToLinkPage(linkType: MyAlarmListData.DataBean.StatusCode) {
        // The when covers every StatusCode, and NULL does nothing. PO goes through the view model
        // as a fragment navigation with a global action id, while the other codes post global
        // events to handlers.
        when (linkType) {
            MyAlarmListData.DataBean.StatusCode.OD ->
                get<FragmentNavigationHandler>().sendGlobalEvent(NavigationEvent3.GoToDeliverySearchEvent(null, null))
            MyAlarmListData.DataBean.StatusCode.PO ->
                viewModel.sendCommonEvent(UiEvent.NavigationEvent.FragmentNavigation(PopupTransitionConfig(R.id.action_global_pointListFragment)))
            MyAlarmListData.DataBean.StatusCode.MS ->
                get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.EmptyEventC)
            MyAlarmListData.DataBean.StatusCode.PM ->
                get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.EmptyEventE)
            MyAlarmListData.DataBean.StatusCode.CB ->
                get<MyPageNavigationHandler>().sendGlobalEvent(PageEvent.EmptyEventD)
            MyAlarmListData.DataBean.StatusCode.NULL -> {}
        }
    }

    /**
     * Review writing goes through the view model like the other clicks.
     */
    private fun goToReviewWrite(data: MyAlarmListData.DataBean) {
        viewModel.sendEvent(NotificationEvent.ClickEvent.ClickReviewWrite(data))
    }

    /**
     * Wraps the tapped product in a click event, so the view model decides which effect follows.
     */
    private fun goToProduct(product: MyAlarmListData.DataBean.ProductBean) {
        viewModel.sendEvent(NotificationEvent.ClickEvent.ClickProduct(product))
    }

    /**
     * Sends the raw link type. goToLinkPage acts on it only when the view model replies with a
     * GoToLink effect.
     */
    private fun goToLinkTypePage(linkType: MyAlarmListData.DataBean.StatusCode) {
        viewModel.sendEvent(NotificationEvent.ClickEvent.ClickLinkType(linkType))
    }
}
