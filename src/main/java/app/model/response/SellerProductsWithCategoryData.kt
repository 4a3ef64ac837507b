/*
 * Response model decoded by kotlinx.serialization and parcelable for Android, holding a required
 * data payload and a nullable ErrorDetail meta.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.ProductListData.CouponProduct
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

@Serializable
@Parcelize
data class SellerProductsWithCategoryData(
        val data: DataBean,
        val meta: ErrorDetail?
) : BaseResponse(), Parcelable {

    /**
     * Every field has a default, so JSON missing a key still decodes, giving null, an empty list
     * or false.
     */
    @Serializable
    @Parcelize
    data class DataBean(
            val seller: SellerEntity? = null,
            @SerialName("brand_info")
            val brandInfoData: BrandInfo? = null,
            val best_products: List<CouponProduct> = emptyList(),
            val pick_products: List<CouponProduct> = emptyList(),
            val categories: List<CategoryData> = emptyList(),
            val is_coupon_button: Boolean = false,
            val is_coupon_downloadable: Boolean = false,
            val events: List<EventData> = emptyList()
    ): Parcelable
}
