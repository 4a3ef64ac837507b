package com.zenvarel.app.page.review_write_act

import core.base.UiEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same behaviour as ToastMessageFunction; this instance is used by the form outside write mode.
 */
class ToastMessageFunctionCopy(screen: ReviewWriteScreen) : FunctionReferenceImpl(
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
