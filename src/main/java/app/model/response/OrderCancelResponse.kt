/*
 * Models the server's reply to an order cancellation as a kotlinx.serialization tree whose
 * payload, DataBean, holds optional cancel and refund breakdowns, a list of section rows and extra
 * order, product, seller and brand details. Every nested bean also implements Parcelable by hand,
 * so a decoded payload can be passed through an Android Parcel. Each writeToParcel writes fields
 * in a fixed order, and each Parcel constructor reads them back in that same order. A nullable
 * child is preceded by an int flag, 0 for null and 1 for present, and the section list is preceded
 * by its size. A field change must be made in the primary constructor, the Parcel constructor and
 * writeToParcel together, or later reads shift onto the wrong values.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * Only the payload is parcelable; the response itself is only decoded from JSON. meta is nullable,
 * so a JSON null there decodes without error.
 */
@Serializable
data class OrderCancelResponse(val data: DataBean, val meta: ErrorDetail?): BaseResponse() {
    /**
     * Every property has a default, so JSON that lacks a key still decodes: an absent object
     * becomes null and an absent section_1 becomes an empty list. Parcel layout is cancel flag and
     * cancel, refund flag and refund, section count and sections, then add_info flag and add_info.
     */
    @Serializable
    data class DataBean(
        val cancel: CancelBean? = null,
        val refund: RefundBean? = null,
        val section_1 :List<OrderRequestCancelData.DataBean.Section1Bean> = emptyList(),
        val add_info: AddInfoBean? = null
    ): Parcelable {
        /**
         * Amounts are Ints defaulting to 0, while total_count and method arrive as strings and
         * become numbers only through the getters below. It reuses the message, bank and delivery
         * shapes from RefundBean and the coupon shape from OrderRequestCancelData, so its Parcel
         * format depends on those types reading exactly what they write.
         */
        @Serializable
        data class CancelBean (
            val type: Int=0,
            val message: String? = null,
            val message_info: RefundBean.MessageBean? = null,
            val bank: RefundBean.BankBean? = null,
            val total_count: String? = null,
            val date: DateBean? = null,
            val method: String? = null,
            val coupon_price: Int=0,
            val point: Int=0,
            val delivery: RefundBean.DeliveryBean? = null,
            val coupons: OrderRequestCancelData.DataBean.CouponsBean? = null,
            val product_price: Int = 0,
            val product_coupon_price: Int = 0,
            val cart_coupon_price: Int = 0
        ): Parcelable {
            /** The fields under the names the cancel-complete rows read. */
            val productPrice: Int get() = product_price
            /**
             * These getters have no backing field, so kotlinx.serialization and the Parcel code
             * ignore them; only the snake_case properties are encoded and parcelled.
             */
            val couponPrice: Int get() = coupon_price
            /**
             * Returns the raw method string, the same value that methodCode parses into a number.
             */
            val totalTitle: String? get() = method
            /**
             * Parses the string count with toIntOrNull: "3" gives 3, while null, "1,200" or "3.0"
             * are not plain integers and give 0, so a 0 here can also mean the text was
             * unreadable.
             */
            val totalCount: Int get() = total_count?.toIntOrNull() ?: 0
            /** The payment method as its number (3 bank transfer, 7 Naver Pay ...). */
            val methodCode: Int get() = method?.toIntOrNull() ?: 0

            /**
             * A key/value pair of nullable strings that parcels as two strings, key first.
             */
            @Serializable
            data class DateBean(
                val key: String? = null,
                val value: String? = null
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()) {
                }

                /**
                 * Writes key before value, matching the two reads in the Parcel constructor above.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * The companion is named CREATOR so Android's Parcelable lookup finds it when it
                 * rebuilds a DateBean from a Parcel.
                 */
                companion object CREATOR : Parcelable.Creator<DateBean> {
                    override fun createFromParcel(parcel: Parcel): DateBean {
                        return DateBean(parcel)
                    }

                    /**
                     * Returns an array of the requested size filled with nulls, which the Parcel
                     * then fills element by element.
                     */
                    override fun newArray(size: Int): Array<DateBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Reads in the order writeToParcel writes: type, message, a 0/1 flag before
             * message_info and bank, total_count, a flag before date, method, coupon_price, point,
             * flags before delivery and coupons, then the three trailing ints. The coupons creator
             * is taken by reflection from the class's public static CREATOR field; if that field
             * were absent, getField would throw NoSuchFieldException and unparcelling would fail.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RefundBean.MessageBean(parcel),
                if (parcel.readInt() == 0) null else RefundBean.BankBean(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DateBean(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else RefundBean.DeliveryBean(parcel),
                if (parcel.readInt() == 0) null else (OrderRequestCancelData.DataBean.CouponsBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<OrderRequestCancelData.DataBean.CouponsBean>).createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(type)
                parcel.writeString(message)
                // A 1 is written only when the child follows, so the reader knows whether to
                // consume the child's fields. For example, a CancelBean with no bank writes a
                // single 0 at that point, and the next value read is total_count.
                if (message_info == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    message_info.writeToParcel(parcel, flags)
                }
                if (bank == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    bank.writeToParcel(parcel, flags)
                }
                parcel.writeString(total_count)
                if (date == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    date.writeToParcel(parcel, flags)
                }
                parcel.writeString(method)
                parcel.writeInt(coupon_price)
                parcel.writeInt(point)
                if (delivery == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    delivery.writeToParcel(parcel, flags)
                }
                if (coupons == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    coupons.writeToParcel(parcel, flags)
                }
                // These three ints are the last values the Parcel constructor reads, so a new
                // field added after them needs a matching read at the very end.
                parcel.writeInt(product_price)
                parcel.writeInt(product_coupon_price)
                parcel.writeInt(cart_coupon_price)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Rebuilds a CancelBean through the Parcel constructor, which RefundBean does not
             * share, so the two formats stay separate.
             */
            companion object CREATOR : Parcelable.Creator<CancelBean> {
                override fun createFromParcel(parcel: Parcel): CancelBean {
                    return CancelBean(parcel)
                }

                override fun newArray(size: Int): Array<CancelBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Refund breakdown alongside CancelBean, adding request_date, reason and total_price;
         * total_price stays a string with no numeric getter. bank is a BankInfo, parcelled through
         * BankInfo's own Parcel constructor and writeToParcel.
         */
        @Serializable
        data class RefundBean(
            val message: MessageBean? = null,
            val bank: BankInfo? = null,
            val request_date: String? = null,
            val reason: String? = null,
            val point: Int = 0,
            val coupon_price: Int = 0,
            val delivery: DeliveryBean? = null,
            val total_price: String? = null,
            val type: Int= 0,
            val method: String? = null,
            val coupons: OrderRequestCancelData.DataBean.CouponsBean? = null,
            val product_price: Int = 0,
            val product_coupon_price: Int = 0,
            val cart_coupon_price: Int = 0
        ): Parcelable {
            /**
             * Two nullable strings in Parcel order text then add_text; CancelBean also uses this
             * type for message_info.
             */
            @Serializable
            data class MessageBean(
                val text: String? = null,
                val add_text: String? = null
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(text)
                    parcel.writeString(add_text)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<MessageBean> {
                    override fun createFromParcel(parcel: Parcel): MessageBean {
                        return MessageBean(parcel)
                    }

                    override fun newArray(size: Int): Array<MessageBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Account fields as nullable strings, parcelled in declaration order accounter, name,
             * account_number; CancelBean.bank uses this type.
             */
            @Serializable
            data class BankBean(
                val accounter: String? = null,
                val name: String? = null,
                val account_number: String? = null
            ) : Parcelable {
                /**
                 * A getter over account_number with no backing field, so it is neither serialized
                 * nor parcelled.
                 */
                val accountNumber: String? get() = account_number

                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()) {
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(accounter)
                    parcel.writeString(name)
                    parcel.writeString(account_number)
                }

                companion object CREATOR : Parcelable.Creator<BankBean> {
                    override fun createFromParcel(parcel: Parcel): BankBean {
                        return BankBean(parcel)
                    }

                    override fun newArray(size: Int): Array<BankBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * price defaults to 0 when the JSON omits it, and the Parcel constructor reads it with
             * readInt after the two strings, type and title.
             */
            @Serializable
            data class DeliveryBean(
                val type: String? = null,
                val title: String? = null,
                val price: Int=0
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()) {
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(type)
                    parcel.writeString(title)
                    parcel.writeInt(price)
                }

                companion object CREATOR : Parcelable.Creator<DeliveryBean> {
                    override fun createFromParcel(parcel: Parcel): DeliveryBean {
                        return DeliveryBean(parcel)
                    }

                    override fun newArray(size: Int): Array<DeliveryBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Mirrors writeToParcel below: message flag and message, bank flag and BankInfo,
             * request_date, reason, point, coupon_price, delivery flag and delivery, total_price,
             * type, method, coupons flag with the reflected CouponsBean creator, then the three
             * trailing ints. Here type is read after total_price, whereas CancelBean reads type
             * first, so the two layouts are not interchangeable.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else MessageBean(parcel),
                if (parcel.readInt() == 0) null else BankInfo(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else DeliveryBean(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (OrderRequestCancelData.DataBean.CouponsBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<OrderRequestCancelData.DataBean.CouponsBean>).createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (message == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    message.writeToParcel(parcel, flags)
                }
                if (bank == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    bank.writeToParcel(parcel, flags)
                }
                parcel.writeString(request_date)
                parcel.writeString(reason)
                parcel.writeInt(point)
                parcel.writeInt(coupon_price)
                if (delivery == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    delivery.writeToParcel(parcel, flags)
                }
                // total_price is written as a string although most amounts are ints, so the
                // matching read must be readString.
                parcel.writeString(total_price)
                parcel.writeInt(type)
                parcel.writeString(method)
                if (coupons == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    coupons.writeToParcel(parcel, flags)
                }
                parcel.writeInt(product_price)
                parcel.writeInt(product_coupon_price)
                parcel.writeInt(cart_coupon_price)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The entry point Android uses to rebuild a RefundBean, delegating to the Parcel
             * constructor above.
             */
            companion object CREATOR : Parcelable.Creator<RefundBean> {
                override fun createFromParcel(parcel: Parcel): RefundBean {
                    return RefundBean(parcel)
                }

                override fun newArray(size: Int): Array<RefundBean?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * The JSON key brand_info is mapped onto brandInfoData by SerialName. The Parcel code
         * carries no keys and relies only on position.
         */
        @Serializable
        data class AddInfoBean(
            val order: OrderBean? = null,
            val product: ProductBean? = null,
            val seller: SellerEntity? = null,
            @SerialName("brand_info")
            val brandInfoData: BrandInfo? = null,
            val payment_complete_date: String? = null
        ): Parcelable {
            /**
             * detail_qty is an Int defaulting to 0 while detail_sale_price stays a string. Parcel
             * order is id, code, detail_qty, then detail_sale_price.
             */
            @Serializable
            data class OrderBean(
                val id: String? = null,
                val code: String? = null,
                val detail_qty: Int = 0,
                val detail_sale_price: String? = null
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()) {
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(code)
                    parcel.writeInt(detail_qty)
                    parcel.writeString(detail_sale_price)
                }

                companion object CREATOR : Parcelable.Creator<OrderBean> {
                    override fun createFromParcel(parcel: Parcel): OrderBean {
                        return OrderBean(parcel)
                    }

                    override fun newArray(size: Int): Array<OrderBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Two nullable strings parcelled id, then name.
             */
            @Serializable
            data class ProductBean(
                val id: String? = null,
                val name: String? = null
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()) {
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(name)
                }

                companion object CREATOR : Parcelable.Creator<ProductBean> {
                    override fun createFromParcel(parcel: Parcel): ProductBean {
                        return ProductBean(parcel)
                    }

                    override fun newArray(size: Int): Array<ProductBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Each nested object is preceded by a 0/1 flag, as in writeToParcel. SellerEntity is
             * rebuilt through its CREATOR and BrandInfo through its Parcel constructor, and each
             * must read exactly what its writeToParcel wrote for payment_complete_date, the final
             * string, to be read at the right position.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else OrderBean(parcel),
                if (parcel.readInt() == 0) null else ProductBean(parcel),
                if (parcel.readInt() == 0) null else SellerEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BrandInfo(parcel),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (order == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    order.writeToParcel(parcel, flags)
                }
                if (product == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    product.writeToParcel(parcel, flags)
                }
                if (seller == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    seller.writeToParcel(parcel, flags)
                }
                // The brandInfoData property is written here; its SerialName only affects JSON and
                // plays no part in the Parcel layout.
                if (brandInfoData == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    brandInfoData.writeToParcel(parcel, flags)
                }
                // Written last and without a flag, because writeString and readString already
                // carry null.
                parcel.writeString(payment_complete_date)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<AddInfoBean> {
                override fun createFromParcel(parcel: Parcel): AddInfoBean {
                    return AddInfoBean(parcel)
                }

                override fun newArray(size: Int): Array<AddInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the top-level layout written by writeToParcel. List is called with the stored
         * count and decodes that many Section1Bean items, one after another, through the reflected
         * CREATOR. A count of 0 yields an empty list. Each section must consume exactly what it
         * wrote, or every later item and add_info is misread.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else CancelBean(parcel),
            if (parcel.readInt() == 0) null else RefundBean(parcel),
            // size-prefixed list of sections
            List(parcel.readInt()) {
                (OrderRequestCancelData.DataBean.Section1Bean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<OrderRequestCancelData.DataBean.Section1Bean>).createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else AddInfoBean(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            if (cancel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                cancel.writeToParcel(parcel, flags)
            }
            if (refund == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                refund.writeToParcel(parcel, flags)
            }
            // The size goes first so the reader knows how many entries follow; with two sections
            // the Parcel holds 2, then each section's fields in list order. Items carry no null
            // flag, which the list's non-null element type allows.
            parcel.writeInt(section_1.size)
            section_1.forEach {
                it.writeToParcel(parcel, flags)
            }
            if (add_info == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                add_info.writeToParcel(parcel, flags)
            }

        }

        /**
         * 0 declares no special contents, such as file descriptors, in the parcelled data.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The entry point for rebuilding the whole payload from a Parcel; it restores cancel,
         * refund, the sections and add_info in one pass.
         */
        companion object CREATOR : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            /**
             * Gives the Parcel a null-filled array to fill when it reads a DataBean array.
             */
            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
