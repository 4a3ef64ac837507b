/*
 * Sends the tapped star score as StarRatingChangedEvent, like StarRatingClickFunction; the rating
 * bar outside write mode uses it.
 */
package com.zenvarel.app.page.review_write_act

import app.review.write.StarRatingChangedEvent

class StarRatingClickFunctionCopy(private val screen: ReviewWriteScreen) : (Int) -> Unit {

    override fun invoke(score: Int) {
        screen.viewModel.sendEvent(StarRatingChangedEvent(score))
    }
}
