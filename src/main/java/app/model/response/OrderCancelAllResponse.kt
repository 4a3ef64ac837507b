/*
 * Serializable response that pairs a required data payload with nullable error metadata, and is
 * typed as a BaseResponse subtype for kotlinx.serialization decoding.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class OrderCancelAllResponse(
    val data: DataBean,
    val meta: ErrorDetail?
) : BaseResponse() {
    /**
     * Absent fields decode to an empty add-info list and zero coupon totals; entries reuse
     * OrderCancelResponse.DataBean.AddInfoBean.
     */
    @Serializable
    data class DataBean constructor(
        val add_info: List<OrderCancelResponse.DataBean.AddInfoBean> = emptyList(),
        val total_cart_coupon_pc: Int = 0,
        val total_product_coupon_pc: Int = 0
    )
}
