package com.zenvarel.app.page.config_frag.config

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components2.ConfirmDialog
import app.ui.components2.InfoLink
import components.LabeledButton

/**
 * Row grouping the marketing notification options. Every checked state goes through
 * screen.resolveState, and every tap only sends a toggle event to the view model.
 */
class NotificationSettingsItem(private val screen: ConfigListScreen) {
    @Composable
    fun LazyItemScope.invoke() {
        // 버튼
        LabeledButton(
            label = "알림 설정",
            content = {
                with(screen.viewModel) {
                    // The check mirrors eventAndMarketing. The toggle sends one event and leaves
                    // the channel flags to the view model.
                    ConfirmDialog(
                        title = "이벤트/마케팅 알림",
                        showCheck = screen.resolveState(notificationState().eventAndMarketing),
                        showConfirmButton = true,
                        toggle = {
                            sendEvent(ConfigContract.Event.OptionAction.EventAndMarketingToggle)
                        }
                    )
                }

                if (screen.resolveState(screen.viewModel.notificationState().eventAndMarketing)) {
                    // The channel rows show only while event/marketing resolves true. Turning it
                    // off hides them but sends no channel events from here.
                    with(screen.viewModel) {
                        InfoLink(
                            isChecked = screen.resolveState(notificationState().appPushMarketing),
                            "앱PUSH",
                            onclick = {
                                sendEvent(ConfigContract.Event.OptionAction.AppPushMarketingToggle)
                            }
                        )
                    }

                    with(screen.viewModel) {
                        InfoLink(
                            isChecked = screen.resolveState(notificationState().smsNotification),
                            "SMS",
                            onclick = {
                                sendEvent(ConfigContract.Event.OptionAction.SmsNotificationToggle)
                            }
                        )
                    }

                    with(screen.viewModel) {
                        InfoLink(
                            isChecked = screen.resolveState(notificationState().emailNotification),
                            "이메일",
                            onclick = {
                                sendEvent(ConfigContract.Event.OptionAction.EmailNotificationToggle)
                            }
                        )
                    }
                }
            }
        )
    }
}
