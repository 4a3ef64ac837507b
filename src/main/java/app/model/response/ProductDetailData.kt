/*
 * Decodes a product section answer whose `data` object lands in [info]; a missing `data` key
 * leaves an empty Info rather than null.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.ProductListData.CouponProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * The second section of a product's page (`products/{id}?res-type=section2`): its store with the
 * store's best sellers.
 */
@Serializable
data class ProductDetailData(
    @SerialName("data")
    val info: Info = Info(),
    val meta: ErrorDetail? = null,
) : BaseResponse() {
    /**
     * The store's brand comes from `brand_info`; an absent `best_products` key gives an empty
     * list.
     */
    @Serializable
    data class Info(
        val id: String? = null,
        val seller: SellerEntity? = null,
        @SerialName("brand_info")
        val brandInfoData: BrandInfo? = null,
        @SerialName("best_products")
        val bestProducts: List<CouponProduct> = emptyList(),
    )
}
