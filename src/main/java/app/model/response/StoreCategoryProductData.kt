/*
 * Decodes a category tab's answer: the JSON "data" object goes into categoryProducts, which is
 * null when it is absent, next to the shared error meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One root category's home tab (`store/{category-no}/products`): its banners and products.
 */
@Serializable
data class StoreCategoryProductData(
    @SerialName("data")
    val categoryProducts: CategoryProducts? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {
    /**
     * Missing arrays decode as empty lists, so the tab can still draw with no banners or products.
     */
    @Serializable
    data class CategoryProducts(
        @SerialName("main_banners")
        val mainBanners: List<BannerData> = emptyList(),
        val products: List<ProductListData.CouponProduct> = emptyList(),
    )
}
