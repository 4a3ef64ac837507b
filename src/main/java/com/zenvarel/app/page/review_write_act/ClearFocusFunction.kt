package com.zenvarel.app.page.review_write_act

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound no-argument reference; clearing focus is sent as a focus request with false.
 */
class ClearFocusFunction(screen: ReviewWriteScreen) : FunctionReferenceImpl(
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
