package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/**
 * The photos of a product's reviews (`products/{id}/reviews/images`), each with its review.
 */
@Serializable
data class ReviewImages(
    val data: List<PhotoReviewBean> = emptyList(),
    val meta: ErrorDetail? = null,
) : BaseResponse()
