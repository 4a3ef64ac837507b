/*
 * Holds address fields and two area flags decoded from JSON, mapping each snake_case key onto its
 * camelCase property.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is missing, decoding leaves text fields null and flags false rather than failing.
 */
@Serializable
data class DeliveryInfoBean(
    @SerialName("gungu_name")
    val gunguName: String? = null,
    @SerialName("sido_name")
    val sidoName: String? = null,
    @SerialName("road_address")
    val roadAddress: String? = null,
    @SerialName("is_baro_delivery_area")
    val isBaroDeliveryArea: Boolean = false,
    @SerialName("is_valid_area")
    val isValidArea: Boolean = false
)
