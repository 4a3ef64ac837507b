/*
 * Callback that asks the view model to take focus away from the review text.
 */
package com.zenvarel.app.page.review_write_act


class ClearFocusFunction(private val screen: ReviewWriteScreen) : () -> Unit {

    override fun invoke() {
        screen.viewModel.sendEvent(ReviewWriteAction.RequestFocusReview(false))
    }
}
