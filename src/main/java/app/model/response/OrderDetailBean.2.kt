package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.OrderRequestCancelData.DataBean.CancelBean.DeliveryBean
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
data class OrderDetailBean(val data: DeliveryStatus, val header: ErrorDetail): BaseResponse() {
    /**
     * No property has a default, so each key must be present when decoding.
     */
    @Serializable
    data class DeliveryStatus(
        val code: String,

        @SerialName("order_price")
        val totalProductPrice: Int,

        @SerialName("delivery_price")
        val totalDeliveryPrice: Int,

        @SerialName("point_used")
        val discountPoint: Int,

        @SerialName("total_price")
        val settlementPrice: Int,

        @SerialName("saved_point")
        val savingPoint: Int,

        @SerialName("coupon_price")
        val discountCouponPrice: Int,

        @SerialName("product_coupon_price") val discountProductCouponPrice: Int,

        @SerialName("delivery")
        val shippingAddress: RecipientInfo,
        val normal: DeliveryCount,
        val ratio: Double,
        val rank: Int,

        @SerialName("delivery_cancel_price")
        val cancelDeliveryPrice: Double,

        @SerialName("delivery_cancel_price_without_vat")
        val cancelDeliveryPriceExcludeVat: Int
    )  {
        /**
         * orderDate and phone have no SerialName, so their JSON keys are the property names.
         * isGift is nullable but has no default, so it is not optional like the AddInfo fields.
         */
        @Serializable
        @Parcelize
        data class DeliveryProductData(
            @SerialName("order_no")
            val orderNo: String,

            @SerialName("product")
            val product: ProductItem,

            @SerialName("option")
            val delivery: ProductOption,

            val orderDate: String,
            val phone: String,

            @SerialName("created")
            val createdTime: String,

            @SerialName("add_info")
            val addInfo: AddInfo,

            @SerialName("option_code")
            val extraCode: SellerEntity,

            @SerialName("is_gift")
            val isGift: Boolean?
        ) : Parcelable {
            /**
             * The serial name is fixed by this string, not by the Kotlin class name, so moving or
             * renaming the class keeps it, but editing the string changes it. Every field has a
             * default, so missing keys decode to null, or 0 for count.
             */
            @Serializable
            @SerialName("com.example.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.AddInfoBean")
            @Parcelize
            data class AddInfo(
                @SerialName("date")
                val date: AddInfoDetailBean? = null,

                @SerialName("price")
                val customerInfo: AddInfoDetailBean? = null,

                @SerialName("point")
                val point: AddInfoDetailBean? = null,

                @SerialName("method")
                val exchangeInfo: AddInfoDetailBean? = null,

                @SerialName("bank")
                val bank: BankBean? = null,

                @SerialName("refund")
                val payment: RefundBean? = null,

                @SerialName("coupon_price")
                val count: Int=0,

                @SerialName("delivery")
                val delivery: DeliveryBean? = null
            ) : Parcelable {

                /**
                 * Prints the JSON key names (price, method, refund, coupon_price) rather than the
                 * property names, so customerInfo appears as price=... and count as
                 * coupon_price=... in logs.
                 */
                override fun toString(): String {
                    return "AddInfoBean(date=$date, price=$customerInfo, point=$point, method=$exchangeInfo, bank=$bank, refund=$payment, coupon_price=$count, delivery=$delivery)"
                }

                /**
                 * key와 value 쌍으로 되어 있는 데이터 모델 형태(일자, 가격 ... )
                 */
                @Serializable
                @SerialName("com.example.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.AddInfoBean.AddInfoDetailBean")
                @Parcelize
                data class AddInfoDetailBean(

                    val key: String? = null,
                    val value: String? = null
                    ) : Parcelable {


                    override fun toString(): String {
                        return "AddInfoDetailBean(key=$key, value=$value)"
                    }

                }
            }

        }


    }
}
