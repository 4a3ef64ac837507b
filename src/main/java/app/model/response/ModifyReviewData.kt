/*
 * Serializable response carrying one review-change payload and nullable error metadata; data has
 * no default, so decoding fails without it.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.UsersReviews.Reviews.ChangeReviewData
import kotlinx.serialization.Serializable

@Serializable
data class ModifyReviewData(val data: ChangeReviewData,
                            val meta: ErrorDetail?
) : BaseResponse()
