/*
 * Serializable product record; every field defaults to null, so JSON missing any key still
 * decodes.
 */
package app.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val id: String? = null,
    val parent_id: String? = null,
    val name: String? = null,
    val option_name: String? = null,
    val image_thumbnail_url: String? = null,
) {
    companion object {}
}
