package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager

// 컨트롤러 호출 후 상태에 true 전달
internal class OpenDialogAction(
    private val controller: SoftwareKeyboardController?,
    private val showDialog: FocusManager
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        // Passing true forces the focus to clear even if the focused element would otherwise keep
        // it.
        showDialog.clearFocus(true)
    }
}
