package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A count answer: the cart's lines (cart/count, POST cart, DELETE cart: lines removed), new alarms
 * (alarms/newcount) or coupons (coupons/count, with the available and expired counts).
 */
@Serializable
data class CartResponse(
    val data: CartCountData = CartCountData(),
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    @Serializable
    data class CartCountData(
        val count: Int = 0,
        @SerialName("available_count") val availableCount: Int = 0,
        @SerialName("expiration_count") val expiredCount: Int = 0,
    )
}
