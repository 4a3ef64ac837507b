package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a phone verification request (`users/verification/phone`): whether the number can
 * be used, and whether it belongs to a withdrawn member who must wait before joining again.
 */
@Serializable
data class MemberInfoResponse(
    val data: Data? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {
    @Serializable
    data class Data(
        val telephone: String? = null,
        @SerialName("is_available")
        val isAvailable: Boolean = false,
        @SerialName("is_withdrawn")
        val isWithdrawn: Boolean = false,
        @SerialName("days_until_rejoin")
        val daysUntilRejoin: Int = 0,
    )
}
