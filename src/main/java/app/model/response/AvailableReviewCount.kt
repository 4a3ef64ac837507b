/*
 * Serializable response with a writable review count in data or error details in meta, each
 * nullable.
 */
package app.model.response

import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableReviewResponse(
    val data: ReviewWriteableCountData? = null,
    val meta: ErrorDetail? = null,
) {
    /**
     * Count is zero when writable_review_count is absent from the JSON.
     */
    @Serializable
    data class ReviewWriteableCountData(
        @SerialName("writable_review_count") val writableReviewCount: Int = 0,
    )
}
