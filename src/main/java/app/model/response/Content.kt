/*
 * Serializable model pairing an optional head with optional content text.
 */
package app.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Content(
        val head: String? = null,
        val content: String? = null
) {
    companion object
}
