/*
 * Composable list item that draws the star rating bar with RatingStarView and sends rating clicks
 * to the view model. In WRITE mode it is always composed and the showRatingBar flag is only passed
 * through. In any other mode it is composed only when showRatingBar is true, with
 * NonClothRatingClickFunction and StarRatingClickFunctionCopy as handlers.
 */
package com.zenvarel.app.page.review_write_act

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.review.write.ReviewWriteState
import app.ratingbar.RatingStarView

class ReviewItemContent(
    private val receiver: ReviewWriteScreen,
    private val state: ReviewWriteState,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        if (receiver.viewModel.reviewMode == ReviewWriteActivity.ReviewType.WRITE) {
            // Here showRatingBar is handed to RatingStarView instead of deciding whether the view
            // is composed at all.
            RatingStarView(
                receiver.value(state.showRatingBar),
                receiver.value(state.starRatingScore),
                receiver.value(state.isCloth),
                NonClothRatingReference(receiver),
                StarRatingClickFunction(receiver),
            )
        } else {
            // Outside of write mode the rating bar is only shown when enabled
            if (receiver.value(state.showRatingBar)) {
                RatingStarView(
                    receiver.value(state.showRatingBar),
                    receiver.value(state.starRatingScore),
                    receiver.value(state.isCloth),
                    NonClothRatingClickFunction(receiver),
                    StarRatingClickFunctionCopy(receiver),
                )
            }
        }
    }
}
