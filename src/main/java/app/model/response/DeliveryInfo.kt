package app.model.response

import kotlinx.serialization.Serializable

/**
 * The address an order sheet delivers to (its delivery_info).
 */
@Serializable
data class DeliveryInfo(
    val id: String? = null,
    val name: String? = null,
    val telephone: String? = null,
    val zipcode: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val delivery_memo: String? = null,
    val current_delivery_request_id: String? = null,
    val legalcode: String? = null,
)
