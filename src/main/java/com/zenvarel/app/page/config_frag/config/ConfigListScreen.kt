package com.zenvarel.app.page.config_frag.config

import analytics.AnalyticsSink
import analytics.PageTrackerType
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import appbar.AppBarBackIcon
import appbar.AppBarLayout
import appbar.AppBarTitleText
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.UiEvent
import base.sendIntentEvent
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.AlarmType
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import app.dialog.twobutton.TwoButtonDialogFragment
import event.FragmentNavigationEvent
import event.MyPageNavigationEvent
import event.NavigationEvent
import event.WebNavigationEvent
import intents.NotificationSettingsIntents
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.ui.components2.ConfirmDialog
import menu.LabeledButton
import app.navigation.FragmentNavigationHandler
import app.navigation.MyPageNavigationHandler
import app.navigation.NavigationEventHandler
import app.navigation.WebNavigationHandler
import org.koin.core.component.get
import app.dialog.PushAgreeFragment
import px.BrandColors
import app.tracking.PageInfo
import app.tracking.UserTracker

class ConfigListScreen(private val tracker: UserTracker,
                   val viewModel: ConfigListViewModel,
                   private val onLogout: () -> Unit) : BaseComposeScreen() {



    @Composable
    private fun Effect() {
        val context = LocalContext.current
        val myPageNavigationHandler = get<MyPageNavigationHandler>()
        val navigationEventHandler = get<NavigationEventHandler>()
        val fragNavHandler = get<FragmentNavigationHandler>()
        val webNavHandler = get<WebNavigationHandler>()
        // Keyed on the flow instance, so collection restarts only when effect() returns a
        // different flow, and stops when this leaves composition.
        LaunchedEffect(viewModel.effect()){
            viewModel.effect().onEach { effect ->
                when(effect) {
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleOn -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.APP, 1237)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleOff -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.EMAIL, 1238)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleAlways -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.SMS, 1239)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleDefault -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.ALL, 1236)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleHidden -> openNotificationFlow(context, AlarmType.POST_NIGHT_PUSH, PushType.NIGHT, 1240, !currentValue(viewModel.state().isNightPushAgreed))
                    is ConfigItem.OptionGroup.ChannelGroup.AllChannel -> myPageNavigationHandler.sendGlobalEvent(MyPageNavigationEvent.GoToAllChannelEvent)
                    is ConfigItem.OptionGroup.ChannelGroup.SmsChannel -> webNavHandler.sendGlobalEvent(WebNavigationEvent.GoToSmsChannelEvent)
                    is ConfigItem.OptionGroup.ChannelGroup.MarketingChannel -> fragNavHandler.sendGlobalEvent(FragmentNavigationEvent.GoToHomeEvent)
                    is ConfigItem.OptionGroup.ChannelGroup.AppChannel -> fragNavHandler.sendGlobalEvent(FragmentNavigationEvent.GoBackEvent)
                    is ConfigItem.OptionGroup.ChannelGroup.DefaultChannel -> {
                        // isModifyMode is compared with true, so a null value navigates as false.
                        fragNavHandler.sendGlobalEvent(FragmentNavigationEvent.GoToDeliveryModifyFragmentEvent(viewModel.isModifyMode == true))
                    }
                    is ConfigItem.OptionGroup.ChannelGroup.EmailChannel -> {
                        // onLogout runs only when the result bundle holds isResult = true. A
                        // missing key defaults to false, so closing the dialog without a result
                        // never logs out.
                        navigationEventHandler.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(message = "로그아웃 하시겠어요?", positiveText = "확인", negativeText = "취소")
                            ) { result ->
                                if (result.getBoolean("isResult", false)) {
                                    onLogout.invoke()
                                }
                            }
                        )
                    }
                    is ConfigItem.OptionGroup.ChannelGroup.NoChannel -> myPageNavigationHandler.sendGlobalEvent(MyPageNavigationEvent.GoToNoChannelEvent)
                    is ConfigItem.OptionGroup.ChannelGroup.NightChannel -> navigationEventHandler.sendGlobalEvent(NavigationEvent.GoToNightChannelEvent)
                    is ConfigItem.TrackerItem -> handleTrackerEvent(effect, context)
                    else -> {}
                }
            }.collect()
        }
    }

    /**
     * Turns a tracker effect into a profile sync, a toast or an analytics log. Resource ids are
     * resolved through the given context, so logged names are the localized strings.
     */
    private fun handleTrackerEvent(event: ConfigItem.TrackerItem, context: Context) {
        when (event) {
            is ConfigItem.TrackerItem.UserMember -> tracker.syncUserProfile(event.dataBean, event.usersAddInfoData, event.userMetaData, event.pushType)

            is ConfigItem.TrackerItem.PushToast -> {
                // The text is followed by the completed time in parentheses, e.g. text "Saved" and
                // time "10:00" give "Saved (10:00)".
                val message = "${context.getString(event.textResource)} (${event.completedTime})"
                viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage(message))
            }

            is ConfigItem.TrackerItem.AmplitudeTracker -> {
                tracker.amplitudeLogger.logEvent(context.getString(event.stringResource))
            }

            is ConfigItem.TrackerItem.BrazeTracker -> {
                tracker.brazeLogger.logEvent(context.getString(event.stringResource))
            }
        }
    }

    /**
     * Passed to ConfirmDialog as a function reference. It only forwards a click event; the view
     * model decides what follows.
     */
    private fun snsLinkMenuClickListener() {
        viewModel.sendEvent(ConfigListEvent.Click.Menu.SnsLink)
    }

    override fun viewModel(): BaseMviViewModel {
        return viewModel}

    override fun pageTrackerType(): PageTrackerType {
        return PageInfo.Settings2}

    override fun analyticsSink(): AnalyticsSink {
        return tracker}

    @Composable
    override fun Content() {
        // Effect is composed alongside the list, so effects are handled only while this content is
        // shown.
        Effect()
        // The settings list is fixed, so pull-to-refresh and paging are turned off.
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            isRefreshEnabled = false,
            isLoadMoreEnabled = false
        ) {
            item {
                // 회원정보
                LabeledButton("회원정보") {
                    ConfirmDialog(title = "SNS 계정 연동", onClick = ::snsLinkMenuClickListener)
                }
            }

            // Each section receives the screen itself so it can reach viewModel and send its own
            // events.
            item { NotificationSettingsItem(this@ConfigListScreen) }

            item { SupportItem(this@ConfigListScreen) }

            item { InfoItem(this@ConfigListScreen) }

            item { LogoutItem(this@ConfigListScreen) }
        }
    }

    @Composable
    override fun Body() {
        Box {
            AppBarLayout({
                AppBarBackIcon()
                // Falls back to "설정" when the page info has no title.
                AppBarTitleText(title = (PageInfo.Settings2.title ?: "설정"))
            })

            // The bottom divider is hidden while a refresh is in progress.
            if (!isRefreshingState.value) {
                Divider(
                    modifier = Modifier.align(alignment = Alignment.BottomStart),
                    color = BrandColors.divider, thickness = 1.dp
                )
            }

        }
    }

    // Opens the system notification settings when notifications are off, otherwise the push agreement sheet
    private fun openNotificationFlow(context : Context, alarmType: AlarmType, pushType: PushType, requestCode : Int, withResult : Boolean = true) {
        // When notifications are disabled, the agreement sheet is skipped. The system settings
        // intent is sent with requestCode so the return can be told apart per push type.
        if(!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            sendIntentEvent(NotificationSettingsIntents.createIntent(context),requestCode)
        } else {
            // alarmType and pushType travel with the listener so the sheet's result can be matched
            // to the option that opened it.
            get<NavigationEventHandler>().sendGlobalEvent(
                NavigationEvent.GoToPushAgreeBottomSheetDialogEvent(
                    PushAgreeFragment.DataModel(pushType, withResult),
                    ResultBundleListener(this,alarmType,pushType)))
        }
    }

}
