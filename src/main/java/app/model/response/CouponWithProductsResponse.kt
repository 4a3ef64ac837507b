/*
 * Maps the answer's `data` key onto [coupon], so callers read the coupon and its products through
 * one nullable holder beside the error meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.ProductListData.CouponProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A coupon with the first page of the products it applies to (`coupon/{id}/products?is-first=true`).
 */
@Serializable
data class CouponWithProductsResponse(
    @SerialName("data")
    val coupon: CouponWithProducts? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {
    /**
     * totalCount stays text as decoded, and a missing products key yields an empty list rather
     * than null.
     */
    @Serializable
    data class CouponWithProducts(
        @SerialName("total_count")
        val totalCount: String? = null,
        @SerialName("coupon")
        val couponInfo: CouponListData.DataBean? = null,
        val products: List<CouponProduct> = emptyList(),
    )
}
