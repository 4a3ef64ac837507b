package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * The serial name is fixed here, so renaming or moving the class leaves its serialized name
 * unchanged. Changing the string changes the name serialization sees.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData")
data class DeliveryDetailData(
    val header: ErrorDetail,
    val data: DataBean,

) : BaseResponse() {

    /**
     * No field has a default, so each key must be present in the decoded JSON.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean")
    data class DataBean(
        val code: String,
        val totalProductPrice: Int,
        val totalDeliveryPrice: Int,
        val discountPoint: Int,
        val settlementPrice: Int,
        val savingPoint: Int,
        val discountProductCouponPrice: Int,
        val shippingAddress: RecipientInfo,
        val normal: DeliveryCount,
        val ratio : Double,
        val rank : Int,
        val cancelDeliveryPrice : Double

    ) {

        /**
         * DeliveryCount and DeliveryProductData nest each other; the nesting ends where
         * deliveryCount is null. Every property type must be Parcelable-supported and
         * serializable.
         */
        @Parcelize
        @Serializable
        data class DeliveryCount(
            val count: Int,
            val data: List<DeliveryProductData>,
            val deliveryPrice: Int
        ) : Parcelable

        /**
         * Every field has a default, so an empty object decodes; bank_close_time becomes 0.
         */
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.SettlementBean")
        data class SettlementBean(
            val code: String? = null,
            val name: String? = null,
            val bank_name: String? = null,
            val bank_account_number: String? = null,
            val bank_accounter: String? = null,
            val bank_close_time: Long = 0
        )

        /**
         * Nullable fields without defaults must still appear in the JSON.
         */
        @Parcelize
        @Serializable
        data class DeliveryProductData(
            val currentStatusCode: String?,
            val currentStatusText: String?,
            val deliveryCount: DeliveryCount?,
            val deliveryDetails: PaymentMethod?,
            val carrier: String?,
            val doneTime: String?,
            val deliveryTime: String?,
            val invoiceNumber: DataBeanCompanion?,
            val sellerId: SellerEntity?,
            val brand: BrandInfo?,
            val cancelDate: String?,
            val buyConfirm: Boolean?,
            val inquiries: List<String>?,
            val reason: String?,
            val memo: String?,
            val isShowCredentialUrl: Boolean,
            val sellerDeliveryCost: Int
        ) : Parcelable

        /**
         * A missing is_certification decodes as false.
         */
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrdererBean")
        data class OrdererBean(
            val is_certification: Boolean = false,
            val name: String? = null,
            val telephone: String? = null
        )
    }
}
