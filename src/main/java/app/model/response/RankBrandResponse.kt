/*
 * Decodes the ranking answer's `data` array into [brands], null when absent; each entry pairs a
 * store with its brand details and product cards.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * The store ranking (store/ranking/brand): each ranked store with its products.
 */
@Serializable
data class RankBrandResponse(
    @SerialName("data") val brands: List<Brand>? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    typealias Item = Brand

    /**
     * `product_list` decodes as ProductListData cards, an empty list when the key is missing.
     */
    @Serializable
    data class Brand(
        val seller: SellerEntity? = null,
        @SerialName("brand_info") val brandInfoData: BrandInfo? = null,
        @SerialName("product_list") val productList: List<ProductListData.CouponProduct> = listOf(),
    )
}
