package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/** The photos of a product's reviews (GET products/{id}/reviews/images), newest first. */
@Serializable
data class PhotoReviewData(
    val data: List<PhotoReviewBean>? = null,
    val meta: ErrorDetail? = null
) : BaseResponse()
