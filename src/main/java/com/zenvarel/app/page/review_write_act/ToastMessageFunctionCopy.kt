/*
 * Sends the message as a common toast event, like ToastMessageFunction; the review form outside
 * write mode passes it.
 */
package com.zenvarel.app.page.review_write_act

import core.base.UiEvent

class ToastMessageFunctionCopy(private val screen: ReviewWriteScreen) : (String) -> Unit {

    override fun invoke(message: String) {
        screen.viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage(message))
    }
}
