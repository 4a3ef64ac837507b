/*
 * Models a bookmark list response for kotlinx.serialization, where data holds category groups and
 * coupon products and meta holds error details.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductBookMarkListData(
    val data: DataBean? = DataBean(),
    val meta: ErrorDetail?,
): BaseResponse() {
    /**
     * Both lists default to empty, so a payload that lacks either key still decodes.
     */
    @Serializable
    data class DataBean(
        @SerialName("categoryGroups")
        val category_groups: List<CategoryData> = emptyList(),
        val products: List<ProductListData.CouponProduct> = emptyList()
    ) {
        /**
         * Parcelable as well, so it can travel in Android bundles.
         */
        @Parcelize
        @Serializable
        data class CategoryGroupsBean(
            var id: Int? = 0,
            var name_kor: String? = null,
            val name_eng: String? = null,
            val order: Int = 0
        ): Parcelable
    }
}
