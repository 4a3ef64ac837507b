/*
 * Models the result of a finished checkout as a response that kotlinx.serialization can decode and
 * that can also be passed through Android Parcels. CheckOutCompleteData wraps one DataEntity and
 * an optional meta. DataEntity holds order amounts, settlement, point benefits, delivery
 * expectation, a list of order details and fast-pay info, and each nested class has its own
 * Parcelable code. A Parcel stores no field names, so every Parcel-reading constructor must read
 * values in exactly the order its writeToParcel writes them. Nullable nested objects are preceded
 * by a 0/1 presence flag, and lists by their element count.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckOutCompleteData(
    val data: DataEntity,
    val meta: ErrorDetail?
) : BaseResponse(), Parcelable {
    /**
     * Reads data first and meta second, the same order writeToParcel uses. data is read directly
     * through DataEntity's CREATOR with no presence flag, which matches the unconditional write of
     * data.
     */
    constructor(source: Parcel) : this(
            DataEntity.CREATOR.createFromParcel(source),
            source.readParcelable<ErrorDetail>(CheckOutCompleteData::class.java.classLoader)
    )

    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * data's fields go straight into dest with no class marker. meta goes through writeParcelable,
     * which records its class name so readParcelable can resolve it with the class loader, or
     * writes a null marker when meta is null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        data.writeToParcel(dest, flags)
        writeParcelable(meta, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckOutCompleteData> = object : Parcelable.Creator<CheckOutCompleteData> {
            override fun createFromParcel(source: Parcel): CheckOutCompleteData = CheckOutCompleteData(source)
            override fun newArray(size: Int): Array<CheckOutCompleteData?> = arrayOfNulls(size)
        }
    }

    /**
     * Amounts are non-null Ints that default to 0, so a key missing from the JSON decodes as 0
     * rather than failing. Nested objects and strings default to null, and order_details defaults
     * to an empty list.
     */
    @Serializable
    data class DataEntity(
        val order_id:String? = null,
        /**
         * 주문번호
         */
        val order_cd: String? = null,
        /**
         * 주문금액-할인금액
         */
        val total_product_price: Int = 0,
        /**
         * 전체 배송비
         */
        val total_delivery_price:Int = 0,
        @SerialName("total_delivery_price_vat")
        val totalDeliveryPriceVat: Int = 0,
        /**
         * 사용한 포인트
         */
        val discount_point: Int = 0,
        /**
         * 최종결제금액
         */
        val settlement_price: Int=0,

        /**
         * 주문으로 얻은 포인트
         */
        val saving_point:Int = 0,
        /**
         * 쿠폰금액
         */
        val discount_coupon_price: Int= 0,
        val settlement: SettlementEntity? = null,

        val point_benefits: PointBenefitsBean? = null,

        val delivery_expect_info:String?=null,
        val is_first_purchase:Boolean = false,
        val delivery_expect: DeliveryExpectBean? = null,
        val order_details: List<OrderDetailsBean> = emptyList(),
        val created_time: String? = null,
        val fast_pay_info: CheckOutFastPayInfoData? = null,

        @SerialName("total_product_price_exclude_vat")
        val totalProductPriceExcludeVat:Int=0,
        @SerialName("settlement_price_exclude_vat")
        val settlementPriceExcludeVat:Int=0,
        @SerialName("seller_discount_price_exclude_vat")
        val sellerDiscountPriceExcludeVat:Int=0,
        @SerialName("subtotal_exclude_point_vat")
        val subTotalExcludePointVat:Int=0

    ) : Parcelable {
        // Nullable members are preceded by a 0/1 presence flag; the list by its size.
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt().let { if (it == 0) null else SettlementEntity.CREATOR.createFromParcel(source) },
                source.readInt().let { if (it == 0) null else PointBenefitsBean.CREATOR.createFromParcel(source) },
                source.readString(),
                source.readInt() != 0,
                source.readInt().let { if (it == 0) null else DataEntity.DeliveryExpectBean.CREATOR.createFromParcel(source) },
                source.readInt().let { size ->
                    ArrayList<DataEntity.OrderDetailsBean>(size).apply {
                        // Elements are read back-to-back through OrderDetailsBean's CREATOR
                        // because writeToParcel writes them without per-element flags. A size of 0
                        // gives an empty list.
                        repeat(size) { add(DataEntity.OrderDetailsBean.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readString(),
                source.readInt().let { if (it == 0) null else CheckOutFastPayInfoData.CREATOR.createFromParcel(source) }
                ,source.readInt()
                ,source.readInt()
                ,source.readInt()
                ,source.readInt()
        )

        /**
         * No file descriptors are written, so 0 is returned.
         */
        override fun describeContents() = 0

        /**
         * The write order must match the Parcel constructor one-for-one: two strings, nine Ints,
         * flagged settlement and point_benefits, delivery_expect_info, the boolean as an Int,
         * flagged delivery_expect, the counted order_details, created_time, flagged fast_pay_info,
         * then four Ints. A new field needs its write and read at the same position, or every
         * later value is read from the wrong offset.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(order_id)
            writeString(order_cd)
            writeInt(total_product_price)
            writeInt(total_delivery_price)
            writeInt(totalDeliveryPriceVat)
            writeInt(discount_point)
            writeInt(settlement_price)
            writeInt(saving_point)
            writeInt(discount_coupon_price)
            // Writing 1 tells the reader that a SettlementEntity body follows and should be read
            // with its CREATOR. Writing 0 means nothing follows and the reader yields null.
            writeInt(if (settlement == null) 0 else 1)
            // settlement is a val, so this null check smart-casts it and the call needs no !!.
            if (settlement != null) {
                settlement.writeToParcel(dest, flags)
            }
            writeInt(if (point_benefits == null) 0 else 1)
            if (point_benefits != null) {
                point_benefits.writeToParcel(dest, flags)
            }
            writeString(delivery_expect_info)
            // The boolean is stored as an Int. The reader uses readInt() != 0, so any nonzero
            // value reads back as true.
            writeInt((if (is_first_purchase) 1 else 0))
            writeInt(if (delivery_expect == null) 0 else 1)
            if (delivery_expect != null) {
                delivery_expect.writeToParcel(dest, flags)
            }
            // The count comes before the bodies so the reader knows how many to read. For example,
            // two details write 2 followed by both bodies, and an empty list writes only 0.
            writeInt(order_details.size)
            order_details.forEach { it.writeToParcel(dest, flags) }
            writeString(created_time)
            writeInt(if (fast_pay_info == null) 0 else 1)
            if (fast_pay_info != null) {
                fast_pay_info.writeToParcel(dest, flags)
            }
            // These four VAT-excluded Ints are the last values in the Parcel. Their SerialName
            // annotations map snake_case JSON keys to the camelCase properties; the other
            // properties use their own names as keys.
            writeInt(totalProductPriceExcludeVat)
            writeInt(settlementPriceExcludeVat)
            writeInt(sellerDiscountPriceExcludeVat)
            writeInt(subTotalExcludePointVat)
        }

        /**
         * The CheckOutCompleteData constructor calls this CREATOR directly to read the nested data
         * inline.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataEntity> = object : Parcelable.Creator<DataEntity> {
                override fun createFromParcel(source: Parcel): DataEntity = DataEntity(source)
                override fun newArray(size: Int): Array<DataEntity?> = arrayOfNulls(size)
            }
        }

        /**
         * Five nullable strings are written in declaration order, then bank_close_time as a Long.
         * readString returns null for a string written as null, so null fields survive the round
         * trip.
         */
        @Serializable
        data class SettlementEntity(
            /**
             *  결제코드
             */
            val code: String? = null,
            val name: String? = null,
            val bank_name: String? = null,
            val bank_account_number: String? = null,
            val bank_accounter: String? = null,

            val bank_close_time: Long = 0

        ) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readLong()
            )

            override fun describeContents() = 0

            /**
             * This order must stay in step with the secondary constructor, which reads the strings
             * and the Long in the same sequence.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(code)
                writeString(name)
                writeString(bank_name)
                writeString(bank_account_number)
                writeString(bank_accounter)
                writeLong(bank_close_time)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SettlementEntity> = object : Parcelable.Creator<SettlementEntity> {
                    override fun createFromParcel(source: Parcel): SettlementEntity = SettlementEntity(source)
                    override fun newArray(size: Int): Array<SettlementEntity?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * All four fields are Ints, so reordering only the writes or only the reads would silently
         * swap values instead of failing.
         */
        @Serializable
        data class PointBenefitsBean(
                val saving_point:Int = 0,
                val text_review_point: Int = 0,
                val photo_review_point: Int = 0,
                val max_benefits_point:Int = 0
        ): Parcelable {
                constructor(source: Parcel) : this(
                            source.readInt(),
                            source.readInt(),
                            source.readInt(),
                            source.readInt()
                )

                override fun describeContents() = 0

                /**
                 * Writes saving_point, text_review_point, photo_review_point and
                 * max_benefits_point in the order the constructor reads them.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                    writeInt(saving_point)
                    writeInt(text_review_point)
                    writeInt(photo_review_point)
                    writeInt(max_benefits_point)
                }

                companion object {
                    @JvmField
                    val CREATOR: android.os.Parcelable.Creator<PointBenefitsBean> = object : android.os.Parcelable.Creator<PointBenefitsBean> {
                        override fun createFromParcel(source: android.os.Parcel): PointBenefitsBean = PointBenefitsBean(source)
                        override fun newArray(size: Int): Array<PointBenefitsBean?> = arrayOfNulls(size)
                    }
                }
        }


        /**
         * title is written and read before content. Either string may be null and still
         * round-trips as null.
         */
        @Serializable
        data class DeliveryExpectBean(
                val title:String? = null,
                val content:String? = null
        ) : Parcelable {
            constructor(source: Parcel) : this(
                    source.readString(),
                    source.readString()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(title)
                writeString(content)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DeliveryExpectBean> = object : Parcelable.Creator<DeliveryExpectBean> {
                    override fun createFromParcel(source: Parcel): DeliveryExpectBean = DeliveryExpectBean(source)
                    override fun newArray(size: Int): Array<DeliveryExpectBean?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The nested product uses the same 0/1 presence flag as DataEntity's nullable objects,
         * placed between code and shipping_type.
         */
        @Serializable
        data class OrderDetailsBean(
            val id: String? = null,
            val code: String? = null,
            val product: ProductBean? = null,
            val shipping_type: String? = null
        ) : Parcelable {

            /**
             * The flag Int is read right after code. When it is 0, no ProductBean body is
             * consumed, and the next readString yields shipping_type.
             */
            constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else ProductBean.CREATOR.createFromParcel(source) },
                source.readString()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(id)
                writeString(code)
                // The flag must be written even when product is null, because the reader always
                // consumes one Int at this position.
                writeInt(if (product == null) 0 else 1)
                if (product != null) {
                    product.writeToParcel(dest, flags)
                }
                writeString(shipping_type)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OrderDetailsBean> = object : Parcelable.Creator<OrderDetailsBean> {
                    override fun createFromParcel(source: Parcel): OrderDetailsBean = OrderDetailsBean(source)
                    override fun newArray(size: Int): Array<OrderDetailsBean?> = arrayOfNulls(size)
                }
            }
        }
    }
}
