package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

/**
 * The answer to a password change (`users/self/password`): the new access token, the old one no
 * longer being valid.
 */
@Serializable
data class ResponseDto(
    val data: Data? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {
    @Serializable
    data class Data(val token: String? = null)
}
