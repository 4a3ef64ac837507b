package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of an identity verification (`users/verification/{id}`): who was verified and on
 * which phone number. The identity page also reads the phone check (`users/verification/phone`)
 * in this shape: whether the number is free, or belongs to a withdrawn member who must wait before
 * joining again.
 */
@Serializable
data class VerificationData(
    val data: Data? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {
    @Serializable
    data class Data(
        val id: String? = null,
        val name: String? = null,
        val telephone: String? = null,
        @SerialName("is_available")
        val isAvailable: Boolean = false,
        @SerialName("is_withdrawn")
        val isWithdrawn: Boolean = false,
        @SerialName("days_until_rejoin")
        val daysUntilRejoin: Int = 0,
        @SerialName("tracking_id")
        val trackingId: String? = null,
        /** The accounts already joined with the number. */
        val accounts: List<Account> = emptyList(),
    ) {
        /** The identity page reads the join state (availability, rejoin days) as the answer's item. */
        val item: Data get() = this
    }

    @Serializable
    data class Account(
        val email: String? = null,
        val type: String? = null,
        @SerialName("sns_id")
        val snsId: String? = null,
    )

    /** The identity page's name for the answer's data. */
    val media: Data? get() = data

    companion object {
        /** The phone check's answer as the identity page reads it. */
        fun of(response: MemberInfoResponse?) = VerificationData(
            response?.data?.let { Data(telephone = it.telephone, isAvailable = it.isAvailable, isWithdrawn = it.isWithdrawn, daysUntilRejoin = it.daysUntilRejoin) },
            response?.meta,
        )
    }
}
