/*
 * Shows a toast by sending the message through the view model's common UI event path, not the
 * review event path.
 */
package com.zenvarel.app.page.review_write_act

import core.base.UiEvent

class ToastMessageFunction(private val screen: ReviewWriteScreen) : (String) -> Unit {

    override fun invoke(message: String) {
        screen.viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage(message))
    }
}
