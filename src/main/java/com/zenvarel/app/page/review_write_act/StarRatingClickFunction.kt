/*
 * Sends the tapped star score to the view model as StarRatingChangedEvent; the write-mode rating
 * bar uses it.
 */
package com.zenvarel.app.page.review_write_act

import app.review.write.StarRatingChangedEvent

class StarRatingClickFunction(private val screen: ReviewWriteScreen) : (Int) -> Unit {

    override fun invoke(score: Int) {
        screen.viewModel.sendEvent(StarRatingChangedEvent(score))
    }
}
