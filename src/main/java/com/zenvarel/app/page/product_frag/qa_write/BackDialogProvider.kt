/*
 * Builds a callable that asks the navigation event handler to show a two-button dialog with the
 * back-popup message from resources. If the user confirms, it reports a result bundle to the
 * screen's listener and then closes it. Because the class is itself a () -> Unit, an instance can
 * be passed wherever a no-argument callback is expected.
 */
package com.zenvarel.app.page.product_frag.qa_write

import android.content.Context
import android.os.Bundle
import com.zenvarel.R
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import app.navigation.NavigationEventHandler

class BackDialogProvider(
    private val eventHandler: NavigationEventHandler,
    private val context: Context,
    private val viewModel: QaWriteScreen,
): () -> Unit {
    override fun invoke() {
        eventHandler.sendGlobalEvent(
            event = NavigationEvent.GoToTwoButtonDialogEvent(
                dataModel = TwoButtonDialogFragment.DataModel(
                    null,
                    contentText = context.getString(R.string.qna_write_back_popup_message),
                    null,
                    confirmText = context.getString(R.string.out),
                    cancelText = context.getString(R.string.cancel),
                ),
                twoButtonDialogListener = { bundle ->
                    val isResult = bundle.getBoolean("isResult", false)
                    if (isResult) {
                        // The dialog's own bundle is not forwarded; a fresh bundle with isResult
                        // false is reported instead. Cancel, or a missing isResult key, does
                        // nothing.
                        val result = Bundle().apply {
                            putBoolean("isResult", false)
                        }
                        // The result goes out first, then the close. With QAWriteNavigator as
                        // listener, this sets the request_qa_write fragment result and then
                        // navigates up.
                        viewModel.listener.onResult(result)
                        viewModel.listener.onClose()
                    }
                },
            ),
        )
    }
}
