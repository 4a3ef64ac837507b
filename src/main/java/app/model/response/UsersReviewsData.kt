/*
 * Decodes review change entries and nullable error metadata; neither property has a default.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class UsersReviewsData(
        val data: List<UsersReviews.Reviews.ChangeReviewData>,
        val meta: ErrorDetail?): BaseResponse()
