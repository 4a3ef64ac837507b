/*
 * Holds the decoded JSON for a pending order: orderer contact, amounts, shipping address, point
 * benefits, payment options, delivery choices and customs fields for international shipping. The
 * outer response wraps one DataEntity, which nests the remaining types. Types under InfoBean, plus
 * ShipAddressBean, are also Parcelable so they can be passed between Android components. The rest
 * are only serializable. shipping_address, typePay and some address fields are var, so callers can
 * change them in place after decoding.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

/**
 * Neither data nor meta has a default, so with default Json settings both keys must be present.
 * meta may be null, but a missing data key fails decoding.
 */
@Serializable
data class OrderTemporaryData(
    val data: DataEntity,
    val meta: ErrorDetail?,
) : BaseResponse() {

    /**
     * Every field has a default, so any subset of keys decodes. snake_case properties match JSON
     * keys directly, while camelCase ones use SerialName. isBookmarkAllStore, typePay and
     * deliveryType have no SerialName, so they match keys spelled exactly like the property.
     */
    @Serializable
    data class DataEntity(
        val info: InfoBean? = null,

        val orderer: OrdererEntity? = null,
        val today: CartListData.CartListDataBean.Amount = CartListData.CartListDataBean.Amount(0),
        val normal: CartListData.CartListDataBean.Amount = CartListData.CartListDataBean.Amount(0),
        val total: CartListData.CartListDataBean.Total? = null,
        var shipping_address: ShipAddressBean? = null,
        val point_benefits: PointBenefitsBean? = null,
        val settlement_type: MutableList<SettlementTypeBean> = mutableListOf(),
        val bundle_shipping_total_count: Int = 0,
        val is_all_store_bookmark: Boolean = false,
        val third_party_order_url: String = "",
        val delivery_info: DeliveryInfo? = null,
        @SerialName("cart_coupon_list")
        val cartCouponList: MutableList<DataBean> = mutableListOf(),
        @SerialName("delivery_benefits")
        val deliveryBenefits: MutableList<DeliveryBenefitsBean> = mutableListOf(),
        @SerialName("is_international_shipping")
        val isInternationalShipping: Boolean = false,
        val personal_customs_code_url: String = "",
        val personal_customs_code_agreement_text: MutableList<TextKeyBean> = mutableListOf(),
        val personal_customs_code: String = "",
        val isBookmarkAllStore: Boolean? = false,
        var typePay: PayType? = null,
        val deliveryType: DeliveryType? = null
    ) : KoinComponent {

        // Falls back to an orderer with empty contact fields when none was sent.
        fun ordererOrDefault(): OrdererEntity {
            return orderer
                ?: OrdererEntity(name = "", telephone = "", email = "", isGoodPhoneNumber = false)
        }

        /**
         * When serialized, DeliveryType is read and written by constant name (COMMON or CARGO),
         * not by label.
         */
        enum class DeliveryType(val label: String) {
            COMMON("택배"),
            CARGO("당일화물")
        }

        /**
         * pgName differs for every constant, but shortCode repeats: CARD, BANK and PHONE all carry
         * the same value. A reverse lookup by shortCode therefore cannot tell those three apart,
         * while one by pgName can. label equals displayName except for CARD, where only the
         * spacing around the slash differs.
         */
        enum class PayType(val label: String, val pgName: String, val displayName: String, val shortCode: String) {
            FAST_PAY("빠른페이", "fastpay", "빠른페이", "BP"),
            NAVER_PAY("네이버페이", "naverpay", "네이버페이", "NV"),
            KAKAO_PAY("카카오페이", "kakaopay", "카카오페이", "KP"),
            TOSS("토스", "tosspay", "토스", "TO"),
            CARD("신용 / 체크카드", "wcard", "신용/체크카드", "NP"),
            BANK("무통장 입금", "vbank", "무통장 입금", "NP"),
            PHONE("휴대폰 결제", "mobile", "휴대폰 결제", "NP")
        }

        /**
         * Parcelize needs every constructor property type to be parcelable. That is why each
         * nested bean here is also Parcelable, and why selpiDelivery's deliveryPolicy type must be
         * parcelable too.
         */
        @Serializable
        @Parcelize
        data class InfoBean(
            val max_point_ratio: Int = 0,
            val min_settlement_price: Int = 0,
            val delivery_requests: List<DeliveryRequestsBean> = emptyList(),
            val delivery_benefits_requests: DeliveryBenefitsRequests? = null,
            val notice: NoticeBean? = null,
            val delivery_benefit_id: String? = null,
            val delivery_type: String? = null,
            val delivery_name: String? = null,
            @SerialName("selpi_delivery")
            val selpiDelivery: SelpiDeliveryBean? = null,
            @SerialName("vat_rate")
            val vatRate: Double = 0.0
        ) : Parcelable {
            /**
             * The two request lists arrive under keys type_1 and type_2. Each is empty when
             * absent.
             */
            @Serializable
            @Parcelize
            data class DeliveryBenefitsRequests(
                val type_1: List<DeliveryRequestsBean> = emptyList(),
                val type_2: List<DeliveryRequestsBean> = emptyList()
            ) : Parcelable

            @Serializable
            @Parcelize
            data class DeliveryRequestsBean(
                val id: String? = null,
                val name: String? = null
            ) : Parcelable

            /**
             * settlement is null when the notice omits it.
             */
            @Serializable
            @Parcelize
            data class NoticeBean(
                val settlement: SettlementBean? = null
            ) : Parcelable {
                @Serializable
                @Parcelize
                data class SettlementBean(
                    val id: String? = null,
                    val text: String? = null
                ) : Parcelable
            }

            /**
             * The cargo_info and delivery_policy keys are mapped to camelCase names.
             */
            @Serializable
            @Parcelize
            data class SelpiDeliveryBean(
                val common: String? = null,
                val cargo: String? = null,
                @SerialName("cargo_info")
                val cargoInfo: String? = null,
                @SerialName("delivery_policy")
                val deliveryPolicy: CartListData.CartListDataBean.DeliveryPolicy? = null
            ) : Parcelable
        }

        /**
         * Unlike ShipAddressBean, this type is not Parcelable. The Boolean? flags default to false
         * but become null if the JSON sends an explicit null; is_certification cannot be null.
         */
        @Serializable
        data class OrdererEntity(
            val is_certification: Boolean = false,
            val name: String? = null,
            val telephone: String? = null,
            val email: String? = null,
            val certification_id: String? = null,
            val isGoodPhoneNumber: Boolean? = false,
            val smsNumber: String? = null,
            val isAgreement: Boolean? = false,
            val isPolicy: Boolean? = false,
            val isThirdPartyOrder: Boolean? = false,
            val isCertificationNumber: Boolean? = false
        )

        /**
         * All point amounts default to 0 when omitted.
         */
        @Serializable
        data class PointBenefitsBean(
            val saving_point: Int = 0,
            val text_review_point: Int = 0,
            val photo_review_point: Int = 0,
            val max_benefits_point: Int = 0
        )

        /**
         * delivery_memo and current_delivery_request_id are var, so the selected memo or request
         * id can be set on the decoded instance. selectDeliveryAddressData must itself be
         * serializable and parcelable for both annotations to work.
         */
        @Serializable
        @Parcelize
        data class ShipAddressBean(
            val id: String? = null,
            val name: String? = null,
            val telephone: String? = null,
            val zipcode: String? = null,
            val address1: String? = null,
            val address2: String? = null,
            var delivery_memo: String? = null,
            var current_delivery_request_id: String? = null,
            val legalcode: String? = null,
            val is_valid_area: Boolean? = false,
            val personal_customs_code: String = "",
            val isWarning: Boolean? = false,
            val selectDeliveryAddressData: DeliveryAddressesDataTable? = null
        ) : Parcelable {
            // Because this property is declared in the body, Parcelize does not write it, so it is
            // null after a parcel round trip. Data class equals, hashCode and copy also ignore it.
            // kotlinx.serialization still includes it, since it has a backing field.
            var deliveryMemo: String? = null
        }
    }

    /**
     * These entries fill DataEntity.deliveryBenefits from the delivery_benefits key. is_enabled
     * defaults to false when absent.
     */
    @Serializable
    data class DeliveryBenefitsBean(
        val id: String? = null,
        val type: String? = null,
        val name: String? = null,
        val arrival_expected_text_1: String? = null,
        val arrival_expected_text_2: String? = null,
        val arrival_expected_text_3: String? = null,
        val is_enabled: Boolean = false,
        val delivery_capacity_no: String? = null,
        val delivery_capacity_shift_no: String? = null
    )

    /**
     * This is the promotion attached to a SettlementTypeBean. pointRate is nullable but defaults
     * to 0.
     */
    @Serializable
    data class PromotionBean(
        @SerialName("is_badge")
        val isBadge: Boolean = false,
        val contents: String? = null,
        @SerialName("sub_contents")
        val subContents: String? = null,
        @SerialName("point_text")
        val pointText: String? = null,
        @SerialName("point_rate")
        val pointRate: Int? = 0
    )

    /**
     * These entries fill settlement_type. isDisabled and isPromotion default to false, and
     * promotion is null unless sent.
     */
    @Serializable
    data class SettlementTypeBean(
        val id: Int = 0,
        val name: String? = null,
        @SerialName("is_disabled")
        val isDisabled: Boolean = false,
        @SerialName("payment_method")
        val paymentMethod: String? = null,
        @SerialName("is_promotion")
        val isPromotion: Boolean = false,
        val promotion: PromotionBean? = null
    )

    /**
     * These entries fill personal_customs_code_agreement_text. Both strings default to empty.
     */
    @Serializable
    data class TextKeyBean(
        val key: String = "",
        val text: String = ""
    )
}
