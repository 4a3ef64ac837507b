/*
 * Sends each new review text to the view model as OnChangeReviewTextEvent, like
 * ReviewTextChangeFunction, for the form outside write mode.
 */
package com.zenvarel.app.page.review_write_act

import app.review.write.OnChangeReviewTextEvent

class ReviewTextChangeFunctionCopy(private val screen: ReviewWriteScreen) : (String) -> Unit {

    override fun invoke(text: String) {
        screen.viewModel.sendEvent(OnChangeReviewTextEvent(text))
    }
}
