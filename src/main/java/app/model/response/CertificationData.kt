/*
 * Describes a serialized response that holds a certification id, with an optional meta block,
 * typed as a BaseResponse.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail as Meta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CertificationData(
    @SerialName("data")
    val `data`: Data,
    @SerialName("meta")
    val meta: Meta?,
) : BaseResponse() {
    /**
     * An absent certification_id key decodes to null through its default.
     */
    @Serializable
    data class Data(
        @SerialName("certification_id")
        val certificationId: String? = null
    )
}
