/*
 * Sends CloseAction only when the bundle's isResult is true and shouldClose was set. A missing key
 * counts as false.
 */
package com.zenvarel.app.page.product_frag.qa_write

import android.os.Bundle

// 결과 번들 확인 후 이벤트 전송
internal class ResultBundleHandler(
    private val screen: QaWriteScreen,
    private val shouldClose: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false) && shouldClose)
            screen.viewModel.sendEvent(QAWriteAction.ButtonAction.CloseAction)
    }
}
