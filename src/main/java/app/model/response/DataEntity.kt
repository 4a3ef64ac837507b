/*
 * Holds a response's is_duplicate flag, which is false when the key is missing.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataEntity(
    @SerialName("is_duplicate")
    val isDuplicate: Boolean = false
)
