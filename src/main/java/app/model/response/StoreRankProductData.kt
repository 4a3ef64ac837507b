/*
 * Decodes a product-list response; missing data becomes an empty list and missing meta becomes
 * null.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class StoreRankProductData(
    val data: List<ProductListData.CouponProduct> = arrayListOf(),
    val meta: ErrorDetail? = null
): BaseResponse() {
    companion object
}
