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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.compose.common.AppBarLayout
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.MainEvent
import app.event.MyPageEvent
import app.model.NoItemHolder
import app.navigation.MainEventRouter
import app.navigation.MyPageNavigationHandler
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationItemContent
import app.page.MainViewModel
import app.tracking.PageInfo as TrackingPage
import app.tracking.UserTracker
import app.extension.findActivity
import com.zenvarel.R
import com.zenvarel.app.base.abs_page.AbsBaseActivity
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import px.BrandColors as AppColors
import analytics.AnalyticsSink
import analytics.PageTrackerType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.model.response.MyAlarmListData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.component.get

class NotificationScreen(
    tracker: UserTracker,
    override val viewModel: NotificationViewModel,
    val fragment: NotificationFragment,
) : BaseComposeScreen() {

    override val tracker: AnalyticsSink = tracker
    override val screenInfo: PageTrackerType
        get() = TrackingPage.Notifications

    @Composable
    override fun ScreenContent() {
        // Called first, so effect collection starts whenever the content is composed.
        NotificationEffect()
        val state = viewModel.state
        val alarmListData = observe(state.alarmListData)
        val newCount = observe(state.newCount)

        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ScreenBackground)
                .padding(horizontal = 16.dp),
            noItemHolder = NoItemHolder(
                text = "새로운 알림이 없습니다.",
                12,
                iconResource = R.drawable.ic_default_line_r_40
            )
        ) {
            // Both spacers are added only alongside the items, so an empty list leaves the column
            // with no items at all.
            if (alarmListData.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(16.dp)) }
                // With newCount 3, the items at index 0 to 2 are marked new. A newCount of -1 or 0
                // marks none.
                alarmListData.forEachIndexed { index, data ->
                    // Items before the new-count index are shown as unread
                    val isNew = newCount != -1 && index < newCount
                    item {
                        NotificationItemContent(
                            data,
                            isNew,
                            onReviewWriteClick = ::goToReviewWrite,
                            onProductClick = ::goToProduct,
                            onLinkTypeClick = ::goToLinkTypePage,
                            onDismiss = {},
                        )
                    }
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
            }
        }
    }

    @Composable
    override fun TopBar() {
        Box {
            AppBarLayout(content = {})
            // Aligned to the bottom of the Box, so the divider overlays the bar's lower edge
            // instead of adding height.
            if (!hideTopBarDivider.value) {
                Divider(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    color = AppColors.DividerLine,
                    thickness = 1.dp,
                )
            }
        }
    }

    @Composable
    fun NotificationEffect() {
        // The cast scopes MainViewModel to the context's ViewModelStoreOwner rather than to this
        // screen. It throws ClassCastException if the context is not a ViewModelStoreOwner.
        val mainViewModel: MainViewModel =
            koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
        val mainEventRouter: MainEventRouter = get()
        val activity = LocalContext.current.findActivity() as AbsBaseActivity<*>

        // Keyed on the flow instance: collection restarts if effect() returns a new flow, and
        // stops when this composable leaves composition. Effects are handled one at a time, in
        // arrival order.
        LaunchedEffect(viewModel.effect()) {
            viewModel.effect().onEach { effect ->
                when (effect) {
                    is NotificationSideEffect.Navigation.GoToReviewWrite ->
                        goToReviewWrite(effect.myAlarmData)

                    is NotificationSideEffect.Navigation.GoToLink ->
                        mainEventRouter.handle(MainEvent.OpenLink(effect.link))

                    is NotificationSideEffect.Main.RefreshBadge ->
                        mainViewModel.refreshNotificationBadge()

                    is NotificationSideEffect.Dialog.ShowAlert ->
                        TwoButtonDialogFragment.show(
                            fragment,
                            TwoButtonDialogFragment.DataModel(
                                title = effect.title,
                                message = effect.message,
                                rightButtonText = "확인",
                            )
                        ) { _ -> }
                }
            }.collect()
        }
    }

    /**
     * Navigates directly through MyPageNavigationHandler, without sending an event to the view
     * model.
     */
    private fun goToReviewWrite(data: MyAlarmListData.DataBean) {
        get<MyPageNavigationHandler>().handle(MyPageEvent.GoToReviewWrite)
    }

    /**
     * Product and link clicks are sent to the view model as events instead of navigating here.
     */
    private fun goToProduct(product: MyAlarmListData.DataBean.ProductBean) {
        viewModel.sendEvent(NotificationEvent.ClickEvent.ClickProduct(product))
    }

    private fun goToLinkTypePage(linkType: MyAlarmListData.DataBean.TYPE_LINK) {
        viewModel.sendEvent(NotificationEvent.ClickEvent.ClickLinkType(linkType))
    }
}
