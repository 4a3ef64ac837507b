package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/**
 * The result of an identity verification (`users/verification/{id}`): who was verified and on
 * which phone number.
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
    )
}
