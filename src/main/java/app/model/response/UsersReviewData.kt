package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first page of the lines to review with their total (`users/{id}/reviews?tab-type=writable&embed=total-count`).
 */
@Serializable
data class UsersReviewData(
    @SerialName("total_count")
    val totalCount: Int = 0,
    val products: List<ReviewWriteData> = emptyList(),
)
