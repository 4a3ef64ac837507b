package com.zenvarel.app.page.review_write_act

import kotlin.jvm.internal.FunctionReferenceImpl
import app.review.write.StarRatingChangedEvent

/**
 * Same behaviour as StarRatingClickFunction; this instance is used for the rating bar outside
 * write mode.
 */
class StarRatingClickFunctionCopy(screen: ReviewWriteScreen) : FunctionReferenceImpl(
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
