/*
 * Builds the logout entry of the config list: a secondary-styled labeled button with no text. Its
 * content is a single confirm dialog that sends LogoutMenu to the screen's view model when agreed.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components2.ConfirmDialog
import app.ui.components2.LabeledButton

class LogoutItem(
    private val screen: ConfigListScreen
) {
    @Composable
    fun LazyItemScope.invoke() {
        LabeledButton(
            isSecondary = true,
            content = {
                with(screen.viewModel) {
                    ConfirmDialog(
                        title = "로그아웃",
                        onAgree = {
                            sendEvent(ConfigListAction.PushAction.SimpleAction.LogoutMenu)
                        }
                    )
                }
            }
        )
    }
}
