/*
 * Works like ReportClickAction but takes a non-null productId. It returns early on a null review
 * and sends ReviewImage only when productId is non-empty.
 */
package app.photoreview

import app.model.response.PhotoReviewBean

    class ReviewClickAction(private val productId: String, private val review: PhotoReviewBean?,private val owner: PhotoReviewDetailScreen,private val index: Int):Function0<Unit>{

        override fun invoke() {
        if (review==null) return
        if (productId.isNotEmpty()) {
            owner.viewModel.sendEvent(ReviewUiEvent.ReviewClickEvent.ReviewImage(index, review))
        }
    }
    }
