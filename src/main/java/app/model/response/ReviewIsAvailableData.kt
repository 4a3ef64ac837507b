/*
 * Holds the review-availability response: whether a review is available, with an optional reason.
 * data and meta have no defaults, so both must be present in decoded input.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class ReviewIsAvailableData(
    val data: DataBean,
    val meta: ErrorDetail?,
) : BaseResponse() {

    @Serializable
    data class DataBean(
        val is_available: Boolean = false,
        val available_reason: AavailableReasonDataBean? = null,
    ) {

        @Serializable
        data class AavailableReasonDataBean(
            val id: String? = null,
            val title: String? = null,
            val text: String? = null,
        )
    }
}
