package com.zenvarel.app.page.review_write_act

import core.base.UiEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-String reference; the message goes to the view model's common events as a toast.
 */
class ToastMessageFunction(screen: ReviewWriteScreen) : FunctionReferenceImpl(
    1,
    screen,
    ReviewWriteScreen::class.java,
    "showToastListener",
    "showToastListener(Ljava/lang/String;)V",
    0,
), (String) -> Unit {

    override fun invoke(message: String) {
        val screen = receiver as ReviewWriteScreen
        screen.viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage(message))
    }
}
