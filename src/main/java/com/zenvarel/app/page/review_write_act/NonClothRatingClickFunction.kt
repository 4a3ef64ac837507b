/*
 * Callback that forwards a non-cloth rating click to the view model as NonClothRatingEvent, used
 * outside write mode.
 */
package com.zenvarel.app.page.review_write_act


class NonClothRatingClickFunction(private val screen: ReviewWriteScreen) : () -> Unit {

    override fun invoke() {
        screen.viewModel.sendEvent(ReviewWriteAction.RatingEvents.NonClothRatingEvent)
    }
}
