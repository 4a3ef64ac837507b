/*
 * Sends the back action to the screen's view model, which validates the form.
 */
package com.zenvarel.app.page.product_frag.qa_write

import kotlin.Unit

// 버튼 액션 이벤트 전송
internal class BackActionHandler(private val screen: QaWriteScreen) : () -> Unit {
    override fun invoke() {
        screen.viewModel.sendEvent(QAWriteAction.ButtonAction.BackAction)
    }
}
