/*
 * Models the delivery-status list response. kotlinx.serialization maps JSON keys onto a list of
 * DataEntity orders and a nullable meta. Each DataEntity, and its nested SettlementBean, also
 * implements Parcelable so it can be passed in a Parcel. writeToParcel emits fields in declaration
 * order, and the Parcel constructor must read them back in that exact sequence, handing nested
 * objects to their own CREATORs. Equality, hashing and toString are written by hand over every
 * declared property.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.DeliveryDetailData.DataBean.DeliveryCount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 배송상태 리스트 Response
 */
@Serializable
class DeliveryListData(

    @SerialName("data")
    val data: List<DataEntity> = listOf(),

    @SerialName("meta")
    val meta: ErrorDetail?,

    ) : BaseResponse() {

    /**
     * Only data and meta take part in equality, matching the two fields used by hashCode below, so
     * equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryListData) return false

        if (data != other.data) return false
        if (meta != other.meta) return false

        return true
    }

    /**
     * With a null meta this reduces to 31 * data.hashCode(), since the null case contributes 0.
     */
    override fun hashCode(): Int =
        31 * data.hashCode() + (meta?.hashCode() ?: 0)

    override fun toString(): String =
        "DeliveryListData(data=$data, meta=$meta)"

    /**
     * One order entry. Any JSON key that is absent falls back to its default: null strings, 0
     * amounts, false flags, empty DeliveryCount objects and an empty deliveryType.
     */
    @Serializable
    class DataEntity(

        @SerialName("id")
        val id: String? = null,

        @SerialName("code")
        val code: String? = null,

        @SerialName("created_time")
        val createdTime: String? = null,

        @SerialName("discount_point")
        val discountPoint: Int = 0,

        @SerialName("discount_coupon_price")
        val discountCouponPrice: Int = 0,

        @SerialName("settlement")
        val settlement: SettlementBean? = null,

        @SerialName("is_all_cancel_button")
        val isAllCancelButton: Boolean = false,

        @SerialName("all_cancel_text")
        val allCancelText: String? = null,

        @SerialName("is_order_cancel")
        val isOrderCancel: Boolean = false,

        @SerialName("is_coupon")
        val isCoupon: Boolean = false,

        @SerialName("today")
        val today: DeliveryCount = DeliveryCount(),

        @SerialName("normal")
        val normal: DeliveryCount = DeliveryCount(),

        @SerialName("delivery_type")
        val deliveryType: String = ""

    ) : Parcelable {

        /**
         * Reads values in the order writeToParcel wrote them. An int of 0 means no settlement
         * follows; any other value makes SettlementBean read its two strings. DeliveryCount's
         * creator is fetched by reflection on its static CREATOR field, so a missing field throws
         * here. The final !! relies on deliveryType being non-null when it was written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else SettlementBean.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            (DeliveryCount::class.java.getField("CREATOR").get(null) as Parcelable.Creator<DeliveryCount>).createFromParcel(parcel),
            (DeliveryCount::class.java.getField("CREATOR").get(null) as Parcelable.Creator<DeliveryCount>).createFromParcel(parcel),
            parcel.readString()!!
        )

        /**
         * Any added, removed or reordered field here must be mirrored in the Parcel constructor,
         * or every later value is read from the wrong position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(code)
            parcel.writeString(createdTime)
            parcel.writeInt(discountPoint)
            parcel.writeInt(discountCouponPrice)
            // Writes a presence flag of 1 or 0 so the reader knows whether settlement bytes
            // follow. When it is null, nothing else is written for it.
            parcel.writeInt(settlement?.let { 1 } ?: 0)
            settlement?.writeToParcel(parcel, flags)
            // Booleans travel as ints 1 or 0 and are read back as != 0.
            parcel.writeInt(if (isAllCancelButton) 1 else 0)
            parcel.writeString(allCancelText)
            parcel.writeInt(if (isOrderCancel) 1 else 0)
            parcel.writeInt(if (isCoupon) 1 else 0)
            // today and normal are the same type, so swapping their order here or in the reader
            // would silently exchange them rather than fail.
            today.writeToParcel(parcel, flags)
            normal.writeToParcel(parcel, flags)
            parcel.writeString(deliveryType)
        }

        override fun describeContents(): Int = 0

        /**
         * Compares all 13 properties, including the nested settlement and both DeliveryCount
         * values, by their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataEntity) return false

            if (id != other.id) return false
            if (code != other.code) return false
            if (createdTime != other.createdTime) return false
            if (discountPoint != other.discountPoint) return false
            if (discountCouponPrice != other.discountCouponPrice) return false
            if (settlement != other.settlement) return false
            if (isAllCancelButton != other.isAllCancelButton) return false
            if (allCancelText != other.allCancelText) return false
            if (isOrderCancel != other.isOrderCancel) return false
            if (isCoupon != other.isCoupon) return false
            if (today != other.today) return false
            if (normal != other.normal) return false
            if (deliveryType != other.deliveryType) return false

            return true
        }

        /**
         * Folds each property as 31 * result + value, using 0 for null and 1 or 0 for booleans.
         * For example, with id and code both null, result is still 0 after the first two steps.
         */
        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (code?.hashCode() ?: 0)
            result = 31 * result + (createdTime?.hashCode() ?: 0)
            result = 31 * result + discountPoint
            result = 31 * result + discountCouponPrice
            result = 31 * result + (settlement?.hashCode() ?: 0)
            result = 31 * result + (if (isAllCancelButton) 1 else 0)
            result = 31 * result + (allCancelText?.hashCode() ?: 0)
            result = 31 * result + (if (isOrderCancel) 1 else 0)
            result = 31 * result + (if (isCoupon) 1 else 0)
            result = 31 * result + today.hashCode()
            result = 31 * result + normal.hashCode()
            result = 31 * result + deliveryType.hashCode()
            return result
        }

        /**
         * Labels use the JSON key names rather than the Kotlin property names.
         */
        override fun toString(): String =
            "DataEntity(id=$id, code=$code, created_time=$createdTime, discount_point=$discountPoint, discount_coupon_price=$discountCouponPrice, settlement=$settlement, is_all_cancel_button=$isAllCancelButton, all_cancel_text=$allCancelText, is_order_cancel=$isOrderCancel, is_coupon=$isCoupon, today=$today, normal=$normal, delivery_type=$deliveryType)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataEntity> = DataEntityCreator()
        }

        class DataEntityCreator : Parcelable.Creator<DataEntity> {
            override fun createFromParcel(parcel: Parcel): DataEntity {
                return DataEntity(parcel)
            }

            /**
             * Returns an array of the requested size with every slot null. Callers fill it
             * themselves.
             */
            override fun newArray(size: Int): Array<DataEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A settlement code and name pair; either may be null when the key is missing.
         */
        @Serializable
        class SettlementBean(

            @SerialName("code")
            val code: String? = null,

            @SerialName("name")
            val name: String? = null

        ) : Parcelable {

            /**
             * Reads code, then name, the same order writeToParcel uses. Null strings survive the
             * round trip through writeString and readString.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                parcel.writeString(name)
            }

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SettlementBean) return false

                if (code != other.code) return false
                if (name != other.name) return false

                return true
            }

            /**
             * Two nulls hash to 0. The same code and name always give the same value, matching
             * equals.
             */
            override fun hashCode(): Int = 31 * (code?.hashCode() ?: 0) + (name?.hashCode() ?: 0)

            override fun toString(): String =
                "SettlementBean(code=$code, name=$name)"

            companion object {
                /**
                 * This static creator is what the DataEntity Parcel constructor calls when the
                 * settlement flag is non-zero.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<SettlementBean> = SettlementBeanCreator()
            }

            class SettlementBeanCreator : Parcelable.Creator<SettlementBean> {
                override fun createFromParcel(parcel: Parcel): SettlementBean {
                    return SettlementBean(parcel)
                }

                override fun newArray(size: Int): Array<SettlementBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
