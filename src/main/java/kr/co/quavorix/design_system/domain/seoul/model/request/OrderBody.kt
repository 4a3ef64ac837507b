/*
 * Holds an order submission payload, with nested shipping, orderer, product and fast-pay records,
 * so that one object can be encoded by kotlinx.serialization and also passed between Android
 * components as a Parcelable. Each class writes its fields in a fixed order in writeToParcel, and
 * its CREATOR reads them back in exactly that order, so the two lists must be changed together.
 * Nullable nested objects and nullable numbers are preceded by an int flag, 1 when present and 0
 * when null, and booleans travel as 1 or 0. OrderBody writes its nested records inline into its
 * own parcel, and its CREATOR calls the matching nested CREATORs to read them back from the same
 * stream.
 */
package kr.co.quavorix.design_system.domain.seoul.model.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Amounts are held as strings. The three private ones are reachable only through the Double
 * getters below. total_delivery_price is non-null and defaults to "0", and products defaults to an
 * empty list but may still be set to null.
 */
@Serializable
data class OrderBody(
    var shipping_address: ShippingAddressEntity? = null,
    var total_product_price: String? = null,
    var total_delivery_price: String = "0",
    private var discount_point: String? = null,
    private var settlement_price: String? = null,
    private var discount_coupon_price: String? = null,
    var coupon_discount_price: String? = null,
    var delivery_benefit_id: String? = null,
    var payment_method: String? = null,
    var products: List<ProductsEntity>? = emptyList(),
    var device_type: String? = null,
    var fast_pay_info: FastPayInfoData? = null,
    var pgType: String? = null,
    var service_agreement_yn: Boolean = false,
    var personal_infomation_collection_agreement_yn: Boolean = false,
    var personal_infomation_provide_agreement_yn: Boolean = false,
    var orderer: OrdererEntity? = null,
    var delivery_type: String? = null,
    var cart_coupon_id: String? = null,
    var total_cart_coupon_discount_price: Double? = null,
    var is_international_shipping: Boolean = false,
) : Parcelable {

    /**
     * Parses the stored string on every access, and a null or non-numeric value gives 0.0. For
     * example, "2500" yields 2500.0 and "abc" yields 0.0. The getter has no backing field, so
     * kotlinx.serialization leaves it out.
     */
    val discountCouponPrice: Double
        get() {
            return discount_coupon_price?.toDoubleOrNull() ?: 0.0
        }

    /**
     * Uses the same parsing rule as above: a null discount_point becomes 0.0, and "300.5" becomes
     * 300.5.
     */
    val discountPoint: Double
        get() {
            return discount_point?.toDoubleOrNull() ?: 0.0
        }


    /**
     * Callers cannot tell a missing or malformed settlement_price from a real zero, because all
     * three return 0.0.
     */
    val settlementPrice: Double
        get() {
            return settlement_price?.toDoubleOrNull() ?: 0.0
        }

    /**
     * The write order here is the wire format that CREATOR.createFromParcel at the bottom of the
     * class reads. Adding, removing or reordering any write without the same change there shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The presence flag comes first, and then the address fields are written straight into
        // this parcel with no class name. The reader must therefore call
        // ShippingAddressEntity.CREATOR itself when the flag is 1.
        shipping_address?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        
        parcel.writeString(total_product_price)
        // This value is never null, so the reader's non-null assertion holds for parcels written
        // by this method.
        parcel.writeString(total_delivery_price)
        // The raw private strings are parceled as they are, not the parsed Doubles, so a
        // non-numeric value comes back unchanged after a round trip.
        parcel.writeString(discount_point)
        parcel.writeString(settlement_price)
        parcel.writeString(discount_coupon_price)
        parcel.writeString(coupon_discount_price)
        parcel.writeString(delivery_benefit_id)
        parcel.writeString(payment_method)
        // A null list writes only the flag 0. An empty list writes 1 and then the size 0, so the
        // reader restores null and empty as different values. For example, two products write 1, 2
        // and then two product records.
        products?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (entity in it) {
                entity.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(device_type)
        fast_pay_info?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(pgType)
        // Booleans are written as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (service_agreement_yn) 1 else 0)
        parcel.writeInt(if (personal_infomation_collection_agreement_yn) 1 else 0)
        parcel.writeInt(if (personal_infomation_provide_agreement_yn) 1 else 0)
        orderer?.let {
            parcel.writeInt(1)

            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(delivery_type)
        parcel.writeString(cart_coupon_id)
        // This Double also needs a presence flag, because writeDouble has no way to write null.
        total_cart_coupon_discount_price?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (is_international_shipping) 1 else 0)
    }

    /**
     * Returns zero because none of these classes carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both payment fields are non-null with "" defaults, and the reader's !! depends on that.
     */
    @Serializable
    data class FastPayInfoData(
        var payment_type: String = "",
        var payment_method_type: String = ""
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FastPayInfoData> = object :
                Parcelable.Creator<FastPayInfoData> {
                // Reads the two strings in the order writeToParcel wrote them. The !! throws if
                // the parcel holds null at that position, and this class's writer never puts null
                // there.
                override fun createFromParcel(parcel: Parcel): FastPayInfoData {
                    return FastPayInfoData(
                        payment_type = parcel.readString()!!,
                        payment_method_type = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<FastPayInfoData?> {
                    return arrayOfNulls(size)
                }

            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(payment_type)
            parcel.writeString(payment_method_type)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * The three contact strings may each be null. They are parceled without flags, because
     * writeString and readString handle null directly.
     */
    @Serializable
    data class OrdererEntity(
        var name: String? = null,
        var telephone: String? = null,
        var email: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrdererEntity> = object :
                Parcelable.Creator<OrdererEntity> {
                override fun createFromParcel(parcel: Parcel): OrdererEntity {
                    return OrdererEntity(
                        name = parcel.readString(),
                        telephone = parcel.readString(),
                        email = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OrdererEntity?> {
                    return arrayOfNulls(size)
                }

            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(telephone)
            parcel.writeString(email)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Nullable Int and Long fields default to 0 rather than null. In the parcel, each one is
     * written as a presence flag followed by its value.
     */
    @Serializable
    data class ProductsEntity(
        var id: String? = null,
        var qty: Int? = 0,
        var editor_id: String? = null,
        var coupon_id: String? = null,
        var coupon_type: String? = null,
        var coupon_target_name: String? = null,
        var coupon_name: String? = null,
        var coupon_end_time: String? = null,
        var option_add_price: String? = null,
        var coupon_sale_value: Int? = 0,
        var coupon_validity_end_time: Long? = 0L,
        var delivery_code: String? = null,
        var is_delivery_code: Boolean = false,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductsEntity> = object :
                Parcelable.Creator<ProductsEntity> {
                override fun createFromParcel(parcel: Parcel): ProductsEntity {
                    // For each nullable number, the first readInt is the flag and the next read is
                    // the value. A qty of 3 is stored as 1, 3, while a null qty is stored as 0
                    // alone, and then the second readInt is skipped.
                    return ProductsEntity(
                        id = parcel.readString(),
                        qty = if (parcel.readInt() == 0) null else parcel.readInt(),
                        editor_id = parcel.readString(),
                        coupon_id = parcel.readString(),
                        coupon_type = parcel.readString(),
                        coupon_target_name = parcel.readString(),
                        coupon_name = parcel.readString(),
                        coupon_end_time = parcel.readString(),
                        option_add_price = parcel.readString(),
                        coupon_sale_value = if (parcel.readInt() == 0) null else parcel.readInt(),
                        coupon_validity_end_time = if (parcel.readInt() == 0) null else parcel.readLong(),
                        delivery_code = parcel.readString(),
                        is_delivery_code = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ProductsEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Must match createFromParcel field for field, including the flags written before qty,
         * coupon_sale_value and coupon_validity_end_time.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            qty?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(editor_id)
            parcel.writeString(coupon_id)
            parcel.writeString(coupon_type)
            parcel.writeString(coupon_target_name)
            parcel.writeString(coupon_name)
            parcel.writeString(coupon_end_time)
            parcel.writeString(option_add_price)
            coupon_sale_value?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // The flag is an int but the value is a long, so the reader must call readLong after a
            // nonzero flag, not readInt.
            coupon_validity_end_time?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)

            parcel.writeString(delivery_code)
            parcel.writeInt(if (is_delivery_code) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Carries its own is_international_shipping value, separate from the one on OrderBody. Each is
     * parceled and read on its own.
     */
    @Serializable
    data class ShippingAddressEntity(
        var name: String? = null,
        var telephone: String? = null,
        var zipcode: String? = null,
        var address1: String? = null,
        var address2: String? = null,
        var delivery_memo: String? = null,
        var delivery_request_id: String? = null,
        var delivery_address_id: String? = null,
        var legalcode: String? = null,
        var lobby_access_method_id: String? = null,
        var notification_option_id: String? = null,
        var lobby_access_memo: String? = null,
        var is_international_shipping: Boolean = false,
        var personal_customs_code: String? = null,
        var personal_customs_code_agreement_yn: Boolean = false,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShippingAddressEntity> = object :
                Parcelable.Creator<ShippingAddressEntity> {
                // Reads fifteen values in write order: thirteen strings, plus two int-encoded
                // booleans at their matching positions.
                override fun createFromParcel(parcel: Parcel): ShippingAddressEntity {
                    return ShippingAddressEntity(
                        name = parcel.readString(),
                        telephone = parcel.readString(),
                        zipcode = parcel.readString(),

                        address1 = parcel.readString(),
                        address2 = parcel.readString(),

                        delivery_memo = parcel.readString(),
                        delivery_request_id = parcel.readString(),
                        delivery_address_id = parcel.readString(),

                        legalcode = parcel.readString(),
                        lobby_access_method_id = parcel.readString(),
                        notification_option_id = parcel.readString(),
                        lobby_access_memo = parcel.readString(),
                        is_international_shipping = parcel.readInt() != 0,
                        personal_customs_code = parcel.readString(),
                        personal_customs_code_agreement_yn = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<ShippingAddressEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Mirrors createFromParcel. The two booleans sit between strings, so moving either one
         * breaks every read after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(telephone)
            parcel.writeString(zipcode)

            parcel.writeString(address1)
            parcel.writeString(address2)

            parcel.writeString(delivery_memo)
            parcel.writeString(delivery_request_id)
            parcel.writeString(delivery_address_id)

            parcel.writeString(legalcode)
            parcel.writeString(lobby_access_method_id)
            parcel.writeString(notification_option_id)
            parcel.writeString(lobby_access_memo)
            parcel.writeInt(if (is_international_shipping) 1 else 0)
            parcel.writeString(personal_customs_code)
            parcel.writeInt(if (personal_customs_code_agreement_yn) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderBody> = object : Parcelable.Creator<OrderBody> {
            // Kotlin evaluates named arguments in the order they are written, and that order is
            // what makes these reads follow writeToParcel. Reordering the arguments changes the
            // read sequence.
            override fun createFromParcel(parcel: Parcel): OrderBody {
                // A flag of 0 means the address was null. Otherwise the nested CREATOR reads
                // exactly the address fields from the current position in the parcel.
                return OrderBody(
                    shipping_address = if (parcel.readInt() == 0) null else ShippingAddressEntity.CREATOR.createFromParcel(parcel),
                    total_product_price = parcel.readString(),
                    total_delivery_price = parcel.readString()!!,
                    discount_point = parcel.readString(),
                    settlement_price = parcel.readString(),
                    discount_coupon_price = parcel.readString(),
                    coupon_discount_price = parcel.readString(),
                    delivery_benefit_id = parcel.readString(),
                    payment_method = parcel.readString(),
                    products = if (parcel.readInt() == 0) null else ArrayList<ProductsEntity>().apply {
                        // The size written after the flag sets how many product records are read.
                        // The list is rebuilt as a new ArrayList.
                        repeat(parcel.readInt()) {
                            add(ProductsEntity.CREATOR.createFromParcel(parcel))
                        }
                    },
                    device_type = parcel.readString(),
                    fast_pay_info = if (parcel.readInt() == 0) null else FastPayInfoData.CREATOR.createFromParcel(
                        parcel
                    ),
                    pgType = parcel.readString(),
                    service_agreement_yn = parcel.readInt() != 0,
                    personal_infomation_collection_agreement_yn = parcel.readInt() != 0,
                    personal_infomation_provide_agreement_yn = parcel.readInt() != 0,
                    orderer = if (parcel.readInt() == 0) null else OrdererEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    delivery_type = parcel.readString(),
                    cart_coupon_id = parcel.readString(),
                    total_cart_coupon_discount_price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    is_international_shipping = parcel.readInt() != 0,
                )
            }

            // Required by the Parcelable.Creator contract for typed arrays, and every slot starts
            // as null.
            override fun newArray(size: Int): Array<OrderBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
