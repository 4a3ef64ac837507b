/*
 * Wraps a response whose data holds one optional token string, next to nullable error metadata.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordTokenData(
    val data: DataBean,
    val meta: ErrorDetail?,
) : BaseResponse() {

    /**
     * brandi_token defaults to null, so a body without that key still decodes.
     */
    @Serializable
    data class DataBean(
        @SerialName(value = "brandi_token")
        val brandi_token: String? = null,
    )
}
