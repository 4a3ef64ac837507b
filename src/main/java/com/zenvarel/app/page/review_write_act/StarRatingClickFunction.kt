package com.zenvarel.app.page.review_write_act

import kotlin.jvm.internal.FunctionReferenceImpl
import app.review.write.StarRatingChangedEvent

/**
 * Bound reference taking one Int score and forwarding it unchanged to the view model as a star
 * rating event.
 */
class StarRatingClickFunction(screen: ReviewWriteScreen) : FunctionReferenceImpl(
    1,
    screen,
    ReviewWriteScreen::class.java,
    "onClickStarRatingListener",
    "onClickStarRatingListener(I)V",
    0,
), (Int) -> Unit {

    override fun invoke(score: Int) {
        val screen = receiver as ReviewWriteScreen
        screen.viewModel.sendEvent(StarRatingChangedEvent(score))
    }
}
