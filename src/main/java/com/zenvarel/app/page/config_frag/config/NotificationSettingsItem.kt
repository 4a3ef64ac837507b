/*
 * Builds the notification settings entry. A confirm dialog bound to the marketingPush flag toggles
 * event and marketing consent. Only while that flag reads true are three links shown, for app
 * push, SMS and email. Every control reads its flag from ConfigListState through screen.value and
 * answers a tap by sending one OptionAction to the view model, so the values shown come from state
 * and none are held here.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components2.ConfirmDialog
import app.ui.components2.InfoLink
import state.ConfigListState
import app.ui.components2.LabeledButton

class NotificationSettingsItem(private val screen: ConfigListScreen) {
    @Composable
    fun LazyItemScope.invoke() {
        // 버튼
        LabeledButton(
            text = "알림 설정",
            content = {
                with(screen.viewModel) {
                    // isAlert mirrors marketingPush. The toggle event is sent from onDisAgree, not
                    // from onAgree.
                    ConfirmDialog(
                        title = "이벤트/마케팅 알림",
                        isAlert = screen.value(state<ConfigListState>().marketingPush),
                        isCancelable = true,
                        onDisAgree = {
                            sendEvent(ConfigListAction.PushAction.OptionAction.EventAndMarketingToggle)
                        }
                    )
                }

                if (screen.value(screen.viewModel.state<ConfigListState>().marketingPush)) {
                    with(screen.viewModel) {
                        // enabled follows appPush, and a click sends AppPushMarketingToggle. The
                        // SMS and email links below repeat this pattern with their own flags and
                        // events.
                        InfoLink(
                            enabled = screen.value(state<ConfigListState>().appPush),
                            "앱PUSH",
                            onClick = {
                                sendEvent(ConfigListAction.PushAction.OptionAction.AppPushMarketingToggle)
                            }
                        )
                    }

                    with(screen.viewModel) {
                        InfoLink(
                            enabled = screen.value(state<ConfigListState>().smsPush),
                            "SMS",
                            onClick = {
                                sendEvent(ConfigListAction.PushAction.OptionAction.SmsNotificationToggle)
                            }
                        )
                    }

                    with(screen.viewModel) {
                        InfoLink(
                            enabled = screen.value(state<ConfigListState>().emailPush),
                            "이메일",
                            onClick = {
                                sendEvent(ConfigListAction.PushAction.OptionAction.EmailNotificationToggle)
                            }
                        )
                    }
                }
            }
        )
    }
}
