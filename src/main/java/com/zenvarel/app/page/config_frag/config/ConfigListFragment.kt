/*
 * Hosts the configuration list as a Compose screen built from the tracker service, the view model
 * and a logout callback, and leaves the view-binding hooks empty. When a push agreement request
 * returns, its request code selects an alarm type and a push channel. If notifications are
 * enabled, a global navigation event opens the push agreement bottom sheet, and a positive result
 * from it is forwarded to the view model as a post-push action.
 */
package com.zenvarel.app.page.config_frag.config

import android.content.Intent
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import com.zenvarel.R
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.AlarmType
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import com.zenvarel.databinding.ActivityDummyBinding
import core.base.BaseComposeScreen
import app.dialog.PushAgreeFragment
import app.event.NavigationEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfigListFragment : BaseFragment<ActivityDummyBinding, ConfigListViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> ActivityDummyBinding = ViewBindingFunction

    override val viewModel: ConfigListViewModel by viewModel()

    override fun initAfterBinding() {}

    override fun initStartView() {}

    override fun initDataBinding() {}

    override fun composeScreen(): BaseComposeScreen = ConfigListScreen(
        trackerService,
        viewModel,
        ::onLogout
    )

    private fun onLogout() {
        baseApplication.logout(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Maps the push agreement request code to its alarm type and push channel
        val (alarmType, pushType) = when (requestCode) {
            // For example, request code 1240 yields POST_NIGHT_PUSH with the NIGHT channel, while
            // any code not listed here yields a pair of nulls.
            1236 -> {
                AlarmType.POST_MARKETING_PUSH to PushType.ALL
            }
            1237 -> {
                AlarmType.POST_MARKETING_PUSH to PushType.APP
            }
            1238 -> {
                AlarmType.POST_MARKETING_PUSH to PushType.EMAIL
            }
            1239 -> {
                AlarmType.POST_MARKETING_PUSH to PushType.SMS
            }
            1240 -> {
                AlarmType.POST_NIGHT_PUSH to PushType.NIGHT
            }
            else -> null to null
        }
        // Unlisted request codes stop here, which is why both values are non-null-asserted below.
        if (arrayOf(alarmType, pushType).contains(null)) return
        // Also returns when the fragment has no activity, and nothing is shown if notifications
        // are disabled.
        if (NotificationManagerCompat.from(activity ?: return).areNotificationsEnabled()) {
            // True unless the stored flag is exactly 1, and a missing key reads as 0, so it also
            // gives true.
            val shouldTogglePush =
                viewModel.dataManager.repository.preferences.getInt("is_push_marketing_event", 0) != 1

            goToDialogEventHandler.sendGlobalEvent(
                NavigationEvent.GoToPushAgreeBottomSheetDialogEvent(
                    PushAgreeFragment.DataModel(
                        pushType!!,
                        shouldTogglePush
                    )
                ) { bundle ->
                    val isResult = bundle.getBoolean("isResult", false)
                    // A missing or false isResult flag leaves the view model untouched.
                    if (isResult) {
                        viewModel.sendEvent(
                            ConfigListAction.PushAction.PostPushBase.PostPushAction(
                                alarmType!!,
                                pushType
                            )
                        )
                    }
                }
            )
        }
    }

    object NavActions {
        fun toConfigListAction(): PopupTransitionConfig = PopupTransitionConfig(R.id.action_global_configListFragment)
    }
}
