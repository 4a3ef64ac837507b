/*
 * Event sent when a photo review is tapped. It carries the full review list, the total photo
 * count, the flattened tapped index, the product id and the isCloth flag.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import core.base.ViewEvent
import app.model.response.PhotoReviewBean

sealed class PhotoReviewViewEvent : ViewEvent {

    sealed class PhotoReviewEvent : PhotoReviewViewEvent() {
        data class PhotoReview(
            val photoReviews: List<PhotoReviewBean>,
            val totalPhotoCount: Int,
            val index: Int,
            val productId: String?,
            val isCloth: Boolean
        ) : PhotoReviewEvent()
    }
}
