/*
 * Decodes a delivery-detail response whose "data" object holds the order's status code, price
 * totals, recipient info and normal order detail, while the error header stays private and is
 * reached only through the BaseResponse override.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
class DeliveryDetailData(
    @SerialName("data")
    val data: DataBean,
    private val header: ErrorDetail
) : BaseResponse() {

    /**
     * Properties without SerialName, like code, ratio and rank, use their own names as JSON keys;
     * none has a default, so each must be present.
     */
    @Serializable
    class DataBean(
        /**
         * 배송상태
         */

        val code: String,
        /**
         * 총 예상 결제금액
         */
        @SerialName("total_product_price")
        val totalProductPrice: Int,

        @SerialName("saving_point")
        val savingPoint: Int,

        @SerialName("discount_product_coupon_price")
        val discountProductCouponPrice: Int,


        /**
         * 수령자 정보
         */
        @SerialName("shipping_address")
        val shippingAddress: RecipientInfo,

        /**
         * 일반 주문 상세
         */
        @SerialName("normal")
        val normal: Wrapper,


        val ratio: Double,


        val rank: Int,

        ) {

    }

    /**
     * Always returns a non-null header here, despite the nullable return type.
     */
    override fun getHeader(): ErrorDetail? {
        return header
    }
}
