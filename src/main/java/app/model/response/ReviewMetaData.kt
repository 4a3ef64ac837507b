/*
 * Models a serializable review-summary response: a required data block of review and photo counts
 * with optional statistics, plus a nullable error detail.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReviewMetaData(
    val data: DataBean,
    val meta: ErrorDetail?
) : BaseResponse() {


    /**
     * Every field has a default, so decoding fills absent keys with 0, false or null; only the
     * total and photo review counts are var and can change after decoding.
     */
    @Serializable
    data class DataBean(
        @SerialName("total_review_count")
        var total_review_count: Int = 0,
        @SerialName("photo_review_count")
        var photo_review_count: Int = 0,
        @SerialName("text_review_count")
        val text_review_count: Int = 0,
        @SerialName("photo_count")
        val photo_count: Int = 0,
        @SerialName("is_cloth")
        val is_cloth: Boolean = false,
        val statistics: StatisticsBean? = null
    )
}
