/*
 * Runs when a photo review tile is tapped. It sends a PhotoReview view event through the content
 * screen's viewModel, then builds a JSON object of product and review fields. It reads productId,
 * photoCount and isCloth from that viewModel, so these must be set before it is invoked.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import app.model.response.PhotoReviewBean
import org.json.JSONObject
import util.dateTypeYMD

class PhotoReviewTrackingAction(
    private val fragment: PhotoReviewImagesContent,
    private val groupIndex: Int,
    private val offset: Int,
    private val photoReviews: List<PhotoReviewBean>,
    private val photoReview: PhotoReviewBean
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.sendEvent(
                PhotoReviewViewEvent.PhotoReviewEvent.PhotoReview(
                    photoReviews = photoReviews,
                    totalPhotoCount = viewModel.photoCount,
                    index = groupIndex * 3 + offset,
                    productId = viewModel.productId,
                    isCloth = viewModel.isCloth
                )
            )
            JSONObject().apply {
                val review = photoReview.review
                put("상품명", productName)
                put("상품번호", viewModel.productId)
                put("스토어유형", storeType)
                put("리뷰번호", review?.id)
                put("리뷰별점", review?.evaluation?.satisfaction)
                put("리뷰어회원번호", review?.user?.id)
                // A missing review or creation time is formatted as 0L.
                put("리뷰작성일", (review?.createdTime ?: 0L).dateTypeYMD())
            }
        }
    }
}
