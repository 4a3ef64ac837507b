/*
 * Callback run on each edit of the review text; it sends the whole new string to the view model as
 * OnChangeReviewTextEvent.
 */
package com.zenvarel.app.page.review_write_act

import app.review.write.OnChangeReviewTextEvent

class ReviewTextChangeFunction(private val screen: ReviewWriteScreen) : (String) -> Unit {

    override fun invoke(text: String) {
        screen.viewModel.sendEvent(OnChangeReviewTextEvent(text))
    }
}
