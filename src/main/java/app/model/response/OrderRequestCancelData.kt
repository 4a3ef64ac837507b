/*
 * Models the server's reply to an order-cancel request, decoded by kotlinx.serialization into
 * nested data classes. The outer response only wraps the payload and meta info. The nested beans
 * are also Parcelable so they can be passed between Android components. Nearly every nested field
 * has a default, so missing JSON keys decode to null, zero, false or an empty list rather than
 * failing.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data has no default, so decoding fails when the data key is absent. meta also has no default, so
 * under default Json settings its key must be present, though its value may be null.
 */
@Serializable
data class OrderRequestCancelData(
    @SerialName("data")
    val data: DataBean,
    @SerialName("meta")
    val meta: ErrorDetail?
) : BaseResponse() {
    /**
     * Every property has a default, so even an empty JSON object decodes here. With is_partner
     * false and partner_info null by default, callers can test either one.
     */
    @Parcelize
    @Serializable
    data class DataBean(
        @SerialName("cancel")
        val cancel: CancelBean? = null,
        @SerialName("banks")
        val banks: List<BanksBean> = emptyList(),
        @SerialName("is_partner")
        val is_partner: Boolean = false,
        @SerialName("partner_info")
        val partner_info: Partner_Info? = null,
    ) : Parcelable {
        /**
         * All Int amounts default to 0, so a missing amount and an explicit 0 look the same after
         * decoding; the same holds for type. method and delivery default to null, and reasons to
         * an empty list.
         */
        @Parcelize
        @Serializable
        data class CancelBean(
            @SerialName("coupon_price")
            val coupon_price: Int = 0,
            @SerialName("point")
            val point: Int = 0,
            @SerialName("delivery")
            val delivery: DeliveryBean? = null,
            @SerialName("total_price")
            val total_price: Int = 0,
            @SerialName("product_price")
            val product_price: Int = 0,
            @SerialName("method")
            val method: String? = null,
            @SerialName("type")
            val type: Int = 0,
            @SerialName("reasons")
            val reasons: List<ReasonsBean> = emptyList(),
            @SerialName("coupons")
            val coupons: CouponsBean? = null,
            @SerialName("product_coupon_price")
            val product_coupon_price: Int = 0,
            @SerialName("cart_coupon_price")
            val cart_coupon_price: Int = 0,
            @SerialName("bank_account_info")
            val bankAccountInfo: BankAccountInfoData? = null,
            @SerialName("show_privacy_agreement")
            val showPrivacyAgreement: Boolean = false,
        ) : Parcelable {
            /** The amounts under the names the cancel rows read. */
            val productPrice: Int get() = product_price
            val couponPrice: Int get() = coupon_price
            val totalPrice: Int get() = total_price

            /**
             * A delivery without a price key decodes with price 0.
             */
            @Parcelize
            @Serializable
            data class DeliveryBean(
                @SerialName("type")
                val type: String? = null,
                @SerialName("title")
                val title: String? = null,
                @SerialName("price")
                val price: Int = 0
            ) : Parcelable

            /**
             * All three strings are non-null with defaults, so readers need no null checks even
             * when keys are missing.
             */
            @Parcelize
            @Serializable
            data class BankAccountInfoData(
                @SerialName("bank_code")
                val bankCode: String = "",
                @SerialName("bank_account_number")
                val bankAccountNumber: String = "",
                @SerialName("bank_accounter")
                val bankAccounter: String = "",
            ) : Parcelable
        }

        /**
         * Because detailText lives in the body rather than the constructor, copy() also drops it.
         */
        @Parcelize
        @Serializable
        data class ReasonsBean(
            @SerialName("id")
            val id: String? = null,
            @SerialName("text")
            val text: String? = null
        ) : Parcelable {
            // Serialized, but neither parcelled nor part of equality
            @IgnoredOnParcel
            @SerialName("detailText")
            var detailText: String? = null
        }

        /**
         * count is decoded separately from info and is never checked against info.size, so the two
         * can disagree.
         */
        @Parcelize
        @Serializable
        data class CouponsBean(
            @SerialName("info")
            val info: List<InfoBean> = emptyList(),
            @SerialName("count")
            val count: Int = 0
        ) : Parcelable {
            /**
             * Both fields are nullable with null defaults, so an entry may carry neither an id nor
             * a name.
             */
            @Parcelize
            @Serializable
            data class InfoBean(
                @SerialName("id")
                val id: String? = null,
                @SerialName("name")
                val name: String? = null
            ) : Parcelable
        }

        /**
         * Has the same shape as InfoBean but is a separate type, so the two are not
         * interchangeable.
         */
        @Parcelize
        @Serializable
        data class BanksBean(
            @SerialName("id")
            val id: String? = null,
            @SerialName("name")
            val name: String? = null
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Section1Bean(
            @SerialName("key")
            val key: String? = null,
            @SerialName("text")
            val text: String? = null,
            @SerialName("description")
            val description: String? = null,
            @SerialName("style")
            val style: String? = null
        ) : Parcelable

        /**
         * The JSON key tel maps to the telephone property. All fields default to null.
         */
        @Parcelize
        @Serializable
        data class Partner_Info(
            @SerialName("title")
            val title: String? = null,
            @SerialName("text")
            val text: String? = null,
            @SerialName("tel")
            val telephone: String? = null,
            @SerialName("reason_text")
            val reason_text: String? = null,
            @SerialName("reason_addtext")
            val reason_addtext: String? = null,
        ) : Parcelable
    }
}
