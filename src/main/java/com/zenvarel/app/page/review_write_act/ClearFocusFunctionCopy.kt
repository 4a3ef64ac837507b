/*
 * Sends the same RequestFocusReview(false) event as ClearFocusFunction; the non-write branch of
 * the review form passes it.
 */
package com.zenvarel.app.page.review_write_act


class ClearFocusFunctionCopy(private val screen: ReviewWriteScreen) : () -> Unit {

    override fun invoke() {
        screen.viewModel.sendEvent(ReviewWriteAction.RequestFocusReview(false))
    }
}
