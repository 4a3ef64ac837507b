/*
 * Deserializes a product listing response whose data part holds product and store lists with their
 * total counts and can be passed as a Parcelable.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
data class ProductListDataWithTotalCount(
    @SerialName("data")  val data: DataBean,
    @SerialName("meta")  val meta: ErrorDetail?
): BaseResponse() {

    companion object

    @Parcelize
    @Serializable
    data class DataBean(
        @SerialName("total_count") val total_count: Int = 0,
        @SerialName("store_total_count")  val store_total_count: Int = 0,
        @SerialName("filter_preview") val filterPreview : Boolean? = null,
        @SerialName("products") val products : MutableList<ProductListData.Product> = mutableListOf(),
        @SerialName("stores")   val stores    : MutableList<SellerEntity> = mutableListOf(),


    ): Parcelable
}
