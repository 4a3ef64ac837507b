package com.zenvarel.app.page.review_write_act

import kotlin.jvm.internal.FunctionReferenceImpl
import app.review.write.OnChangeReviewTextEvent

/**
 * Same behaviour as ReviewTextChangeFunction; this instance is used by the form outside write
 * mode.
 */
class ReviewTextChangeFunctionCopy(screen: ReviewWriteScreen) : FunctionReferenceImpl(
    1,
    screen,
    ReviewWriteScreen::class.java,
    "onChangeReviewTextListener",
    "onChangeReviewTextListener(Ljava/lang/String;)V",
    0,
), (String) -> Unit {

    override fun invoke(text: String) {
        val screen = receiver as ReviewWriteScreen
        screen.viewModel.sendEvent(OnChangeReviewTextEvent(text))
    }
}
