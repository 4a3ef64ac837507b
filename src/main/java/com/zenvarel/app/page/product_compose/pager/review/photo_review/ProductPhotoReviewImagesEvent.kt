/*
 * Delivery-effect events for the photo review images screen. GoToPhotoReviewDetail holds the same
 * fields as the PhotoReview view event, so one can be built from the other field for field.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import core.base.DeliveryEffectMarker
import app.model.response.PhotoReviewBean

sealed class ProductPhotoReviewImagesEvent : DeliveryEffectMarker {

    sealed class ProductPhotoReviewImagesEventGroup : ProductPhotoReviewImagesEvent() {
        data class GoToPhotoReviewDetail(
            val photoReviews: List<PhotoReviewBean>,
            val totalPhotoCount: Int,
            val index: Int,
            val productId: String?,
            val isCloth: Boolean
        ) : ProductPhotoReviewImagesEventGroup()
    }
}
