/*
 * Builds the support entry of the config list: a labeled button titled 지원. Its content is one
 * confirm dialog, 문의 / 신고하기, that sends QuestionAndReportMenu to the screen's view model when
 * agreed.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components2.ConfirmDialog
import app.ui.components2.LabeledButton

class SupportItem(private val screen: ConfigListScreen) {
    @Composable
    fun LazyItemScope.invoke() {
        // 버튼
        LabeledButton(
            text = "지원",
            content = {
                with(screen.viewModel) {
                    ConfirmDialog(
                        title = "문의 / 신고하기",
                        onAgree = {
                            sendEvent(ConfigListAction.PushAction.SimpleAction.QuestionAndReportMenu)
                        }
                    )
                }
            }
        )
    }
}
