package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a product-detail answer was asked for: its section (res-type), version and search word.
 */
@Serializable
data class ResponseInfo(
    @SerialName("res_type")
    val resType: String? = null,
    val version: String? = null,
    @SerialName("search_word")
    val searchWord: String? = null
)
