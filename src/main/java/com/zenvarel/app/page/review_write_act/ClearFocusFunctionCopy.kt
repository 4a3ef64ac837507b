package com.zenvarel.app.page.review_write_act

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same behaviour as ClearFocusFunction; this instance is used by the form outside write mode.
 */
class ClearFocusFunctionCopy(screen: ReviewWriteScreen) : FunctionReferenceImpl(
    0,
    screen,
    ReviewWriteScreen::class.java,
    "clearFocusListener",
    "clearFocusListener()V",
    0,
), () -> Unit {

    override fun invoke() {
        val screen = receiver as ReviewWriteScreen
        screen.viewModel.sendEvent(ReviewWriteAction.RequestFocusReview(false))
    }
}
