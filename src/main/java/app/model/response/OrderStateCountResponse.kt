/*
 * Models a decoded response of order-state counts plus optional error details.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so an empty JSON object decodes to an empty list with null meta.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.OrderStateCountResponse")
data class OrderStateCountResponse(
    val data: List<OrderStateCount> = listOf(),
    val meta: ErrorDetail? = null
) : BaseResponse() {

}
