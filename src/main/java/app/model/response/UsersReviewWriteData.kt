package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/**
 * A later page of the lines the member can still review (`users/{id}/reviews?tab-type=writable`).
 */
@Serializable
data class UsersReviewWriteData(
    val data: List<ReviewWriteData> = emptyList(),
    val meta: ErrorDetail? = null,
) : BaseResponse()
