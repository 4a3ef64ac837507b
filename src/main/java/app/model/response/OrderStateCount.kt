/*
 * Decodes one named count entry from JSON, where absent keys fall back to zero or empty text.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderStateCount(
    @SerialName("count")
    val count: Int = 0,
    @SerialName("id")
    val id: Int = 0,
    @SerialName("name")
    val name: String = ""
)
