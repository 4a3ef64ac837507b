package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * The brand ranking (`store/ranking/brand`): each item is a store with some of its products.
 */
@Serializable
data class RankBrandResponse(
    @SerialName("data")
    val brands: List<Item>? = null,
    val meta: ErrorDetail? = null
) : BaseResponse() {
    @Serializable
    data class Item(
        val seller: SellerEntity,
        @SerialName("brand_info")
        val brandInfoData: BrandInfo? = null,
        @SerialName("product_list")
        val productList: List<ProductListData.CouponProduct> = emptyList(),
    )
}
