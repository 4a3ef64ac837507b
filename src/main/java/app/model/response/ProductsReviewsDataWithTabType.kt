/*
 * Serializable response whose reviews payload decodes to null when the field is missing; meta
 * holds nullable error details.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class ProductsReviewsDataWithTabType(
    val data: ReviewsWithTotalCount? = null,
    val meta: ErrorDetail?
) : BaseResponse()
