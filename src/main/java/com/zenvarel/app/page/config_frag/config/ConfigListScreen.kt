/*
 * Turns view-model effects into navigation, dialogs, notification-permission prompts and analytics
 * calls, and draws a fixed settings list under an app bar. Content calls Effect, which collects
 * `viewModel.effect<ConfigItem>()` and sends each item down one branch. The branches either ask a
 * Koin-resolved handler to navigate, call openNotificationFlow, or call handleTrackerEvent. The
 * tracker also backs getTracker and the tracker calls. onLogout is held only for the logout
 * confirmation callback.
 */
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
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitleText
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.base.UiEvent
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.AlarmType
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import app.event.NavigationEvent2
import app.event.NavigationEvent3
import notification.NotificationSettingsIntents
import state.ConfigListState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.ui.components2.ConfirmDialog
import app.ui.components2.LabeledButton
import app.navigation.FragmentNavigationHandler
import app.navigation.NavigationEventHandler
import app.navigation.WebNavigationHandler
import org.koin.core.component.get
import app.dialog.PushAgreeFragment
import px.BrandColors
import app.tracking.PageInfo
import app.tracking.UserTracker

/**
 * onLogout runs only from the two-button dialog callback in Effect, and only after a positive
 * result.
 */
class ConfigListScreen(private val tracker: UserTracker,
                   @get:JvmName("viewModelValue")
                   val viewModel: ConfigListViewModel,
                   private val onLogout: () -> Unit) : BaseComposeScreen() {



    /**
     * The three handlers are fetched from Koin each time Effect composes, then captured by the
     * effect lambda.
     */
    @Composable
    private fun Effect() {
        val context = LocalContext.current
        val navigationEventHandler = get<NavigationEventHandler>()
        val fragNavHandler = get<FragmentNavigationHandler>()
        val webNavHandler = get<WebNavigationHandler>()
        // Keyed on viewModel, so collection starts once, runs while Effect stays in composition
        // and is cancelled when it leaves; `collect()` only drives the `onEach` handler.
        LaunchedEffect(viewModel){
            // Each toggle maps to an alarm type, push type and request code. ToggleHidden passes
            // the negation of `value(...)` of the current nightPush state as withResult. Channel
            // variants navigate through one of three handlers, and any other ConfigItem is
            // ignored.
            viewModel.effect<ConfigItem>().onEach { effect ->
                when(effect) {
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleOn -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.APP, 1237)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleOff -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.EMAIL, 1238)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleAlways -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.SMS, 1239)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleDefault -> openNotificationFlow(context, AlarmType.POST_MARKETING_PUSH, PushType.ALL, 1236)
                    is ConfigItem.OptionGroup.ToggleGroup.ToggleHidden -> openNotificationFlow(context, AlarmType.POST_NIGHT_PUSH, PushType.NIGHT, 1240, !value(viewModel.state<ConfigListState>().nightPush))
                    is ConfigItem.OptionGroup.ChannelGroup.AllChannel -> webNavHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataD)
                    is ConfigItem.OptionGroup.ChannelGroup.SmsChannel -> webNavHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataC)
                    is ConfigItem.OptionGroup.ChannelGroup.MarketingChannel -> fragNavHandler.sendGlobalEvent(NavigationEvent3.GoToHomeEvent)
                    is ConfigItem.OptionGroup.ChannelGroup.AppChannel -> fragNavHandler.sendGlobalEvent(NavigationEvent3.GoBackEvent)
                    is ConfigItem.OptionGroup.ChannelGroup.EmailChannel -> {
                        navigationEventHandler.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(contentText = "로그아웃 하시겠어요?", confirmText = "확인", cancelText = "취소")
                            ) { result ->
                                if (result.getBoolean("isResult", false)) {
                                    // The dialog result bundle is read with a default of false, so
                                    // a missing "isResult" key never triggers logout.
                                    onLogout.invoke()
                                }
                            }
                        )
                    }
                    is ConfigItem.OptionGroup.ChannelGroup.NightChannel -> webNavHandler.sendGlobalEvent(NavigationEvent2.GoToEmailEvent())
                    is ConfigItem.TrackerItem -> handleTrackerEvent(effect, context)
                    else -> {}
                }
            }.collect()
        }
    }

    /**
     * Every branch resolves its string resource through the passed context when the event arrives,
     * not when the item was built.
     */
    private fun handleTrackerEvent(event: ConfigItem.TrackerItem, context: Context) {
        when (event) {
            is ConfigItem.TrackerItem.UserMember -> tracker.syncUserProfile(event.dataBean, event.usersAddInfoData, event.userMetaData, event.pushType)

            is ConfigItem.TrackerItem.PushToast -> {
                // If the resource resolves to "Done" and completedTime is "T", the toast text is
                // "Done (T)".
                val message = "${context.getString(event.textResource)} (${event.completedTime})"
                viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage(message))
            }

            is ConfigItem.TrackerItem.AmplitudeTracker -> {
                tracker.appInitializer().log(context.getString(event.stringResource), event.json)
            }

            is ConfigItem.TrackerItem.BrazeTracker -> {
                tracker.brazeTracker().sendEvent(context.getString(event.stringResource))
            }
        }
    }

    /**
     * Passed as ConfirmDialog's onAgree, so the SNS link action is sent only on agreement.
     */
    private fun snsLinkMenuClickListener() {
        viewModel.sendEvent(ConfigListAction.PushAction.SimpleAction.SnsLinkMenu)
    }

    /**
     * Returns the constructor's view model. The JvmName on its getter keeps it from clashing with
     * this override on the JVM.
     */
    override fun getViewModel(): ConfigListViewModel {
        return viewModel}

    override fun pageTrackerType(): PageTrackerType {
        return PageInfo.Settings2}

    override fun getTracker(): AnalyticsSink {
        return tracker}

    @Composable
    override fun Content() {
        // Effect is composed with the list, so effects are collected only while this content is
        // shown.
        Effect()
        // Refresh and load-more are both disabled, so the list only ever shows the fixed items
        // below.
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
                    ConfirmDialog(title = "SNS 계정 연동", onAgree = ::snsLinkMenuClickListener)
                }
            }

            // Each section is created with this screen and its invoke() is run inside the item. A
            // new instance is built on every recomposition of the item.
            item { with(NotificationSettingsItem(this@ConfigListScreen)) { invoke() } }

            item { with(SupportItem(this@ConfigListScreen)) { invoke() } }

            item { with(InfoItem(this@ConfigListScreen)) { invoke() } }

            item { with(LogoutItem(this@ConfigListScreen)) { invoke() } }
        }
    }

    @Composable
    override fun TopBar() {
        Box {
            AppBarLayout({
                AppBarBackIcon()
            }, {
                // The literal is used only when PageInfo.Settings2.title is null.
                AppBarTitleText(titleText = (PageInfo.Settings2.title ?: "설정"))
            })

            // Drawn inside the Box and aligned bottom-start, so the 1 dp line overlays the bottom
            // edge of the app bar.
            Divider(
                modifier = Modifier.align(alignment = Alignment.BottomStart),
                color = BrandColors.divider, thickness = 1.dp
            )

        }
    }

    // Opens the system notification settings when notifications are off, otherwise the push agreement sheet
    private fun openNotificationFlow(context : Context, alarmType: AlarmType, pushType: PushType, requestCode : Int, withResult : Boolean = true) {
        // When notifications are off, the settings intent goes out with the given requestCode. The
        // sheet is not shown, and alarmType is not used on this path.
        if(!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            viewModel.sendCommonEvent(UiEvent.NavigationEvent.ActivityResultNavigation(NotificationSettingsIntents.create(context), requestCode))
        } else {
            // The push type and withResult go to the sheet. The listener gets this screen plus the
            // alarm and push types to handle the bundle returned by the sheet.
            get<NavigationEventHandler>().sendGlobalEvent(
                NavigationEvent.GoToPushAgreeBottomSheetDialogEvent(
                    PushAgreeFragment.DataModel(pushType, withResult),
                    ResultBundleListener(this,alarmType,pushType)))
        }
    }

}
