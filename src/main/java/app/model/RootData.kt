package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized name stable if the class is renamed.
 */
@Serializable
@SerialName("kr.co.fenlerex.data.model.RootData")
data class RootData(
    val meta: ErrorDetail?
) : BaseResponse() {
    /** The comment a deletion answered for (set by the caller; not part of the answer). */
    @kotlinx.serialization.Transient
    var comment: app.model.response.CommentsEntity? = null
}
