package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.ui.platform.c4_2
import d1.i_2

// 컨트롤러 호출 후 상태에 true 전달
internal class OpenDialogAction(
    private val controller: c4_2?,
    private val showDialog: i_2
) : () -> Unit {
    /**
     * The controller call is skipped when it is null; true is passed either way.
     */
    override fun invoke() {
        controller?.b()
        showDialog.l(true)
    }
}
