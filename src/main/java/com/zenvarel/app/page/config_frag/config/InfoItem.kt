/*
 * Builds the config list entry titled 정보. It is one labeled button whose content holds two confirm
 * dialogs, and each dialog sends its own menu event to the screen's view model when agreed.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components2.ConfirmDialog
import app.ui.components2.LabeledButton

class InfoItem(private val screen: ConfigListScreen) {
    @Composable
    fun LazyItemScope.invoke() {
        // 버튼
        LabeledButton(
            text = "정보",
            content = {
                with(screen.viewModel) {
                    // Agreeing sends PolicyMenu. The with block brings the view model's sendEvent
                    // into scope for the lambda.
                    ConfirmDialog(
                        title = "개인정보처리방침",
                        onAgree = {
                            sendEvent(ConfigListAction.PushAction.SimpleAction.PolicyMenu)
                        }
                    )
                }
                // 버튼

                with(screen.viewModel) {
                    // This dialog follows the same pattern with AgreementMenu, so each dialog maps
                    // to exactly one event.
                    ConfirmDialog(
                        title = "이용약관",
                        onAgree = {
                            sendEvent(ConfigListAction.PushAction.SimpleAction.AgreementMenu)
                        }
                    )
                }
            }
        )
    }
}
