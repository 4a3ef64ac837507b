/*
 * Holds one landing-page event zone decoded from JSON, with start and end times, an image, text
 * and an optional link and product.
 */
package app.model.response

import app.model.response.ProductListData.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.Link2

/**
 * Every property has a default, so a missing key still decodes.
 */
@Serializable
data class LandingEventZoning constructor(
        @SerialName("end_time")
        val endTime: Long = 0L,
        val id: String = "",
        @SerialName("image_url")
        val imageUrl: String = "",
        val link: Link2? = null,
        val product: Product? = null,
        @SerialName("start_time")
        val startTime: Long = 0L,
        val text: String = "",
        val title: String = ""
)
