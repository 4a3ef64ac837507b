/*
 * Models the alarm list response that kotlinx.serialization decodes. Each alarm in the list
 * becomes a DataBean, which may carry a nested ProductBean. Properties with @SerialName read
 * snake_case keys into camelCase names, and the others use their own names as keys.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * The data list defaults to empty, so a response with no "data" key decodes to an empty list. The
 * meta property has no default.
 */
@Serializable
data class MyAlarmListData(
    val data: List<DataBean> = arrayListOf(),
    val meta: ErrorDetail?
) : BaseResponse() {
    /**
     * Fields that are absent from the JSON become null, and created_time and version become 0.
     */
    @Serializable
    data class DataBean(
        val id: String? = null,
        val heading: String? = null,
        val text: String? = null,
        val link_type: String? = null,
        val seller: SellerEntity? = null,
        @SerialName("brand_info")
        val brandInfoData: BrandInfo? = null,
        val product: ProductBean? = null,
        val created_time: Long = 0,
        val button_type: String? = null,
        @SerialName("shipping_type")
        val shippingType: String? = null,
        @SerialName("order_detail_id")
        val orderDetailId: String? = null,  // 주문상세 정보
        @SerialName("order_id")
        val orderId: String? = null,
        @SerialName("point_benefit")
        val pointBenefit: String? = null,
        val version: Int = 0
    ) {
        enum class StatusCode { OD, PO, MS, PM, NULL, CB }
        /**
         * Product summary attached to an alarm, with sale_price kept as a String.
         */
        @Serializable
        data class ProductBean(
            val id: String? = null,
            val name: String? = null,
            val parent_id: String? = null,
            val brand_id: String? = null,
            val image_thumbnail_url: String? = null,
            val sale_price: String? = null,
            val category_id: String? = null,
            val option_name : String?=null
        )
    }
}
