package com.zenvarel.app.page.review_write_act

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound no-argument reference; each call sends the non-cloth rating event to the screen's view
 * model.
 */
class NonClothRatingClickFunction(screen: ReviewWriteScreen) : FunctionReferenceImpl(
    0,
    screen,
    ReviewWriteScreen::class.java,
    "onClickNonClothRatingListener",
    "onClickNonClothRatingListener()V",
    0,
), () -> Unit {

    override fun invoke() {
        val screen = receiver as ReviewWriteScreen
        screen.viewModel.sendEvent(ReviewWriteAction.RatingEvents.NonClothRatingEvent)
    }
}
