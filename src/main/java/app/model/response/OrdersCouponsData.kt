/*
 * Models an order's coupon-discount response. Each of its types has two mappings: one through
 * kotlinx.serialization, with hand-written serializer objects, and one through Android Parcel.
 * OrdersCouponsData wraps a DataBean and an optional meta. DataBean holds a list of per-product
 * coupon entries, at most one cart coupon entry, and the discount totals. Each serializer decodes
 * by reading element indices until DECODE_DONE, starting from the same values the no-argument
 * constructors use. It encodes an optional element only when the value differs from that default
 * or the format asks for defaults. Parcel writes and reads go field by field in one fixed order,
 * so each writeToParcel must stay in step with its Creator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Top-level response. data is non-null and meta may be null, but decoding still requires both keys
 * to be present.
 */
@Serializable(with = OrdersCouponsData.OrdersCouponsDataSerializer::class)
data class OrdersCouponsData(
    val data: DataBean,
    val meta: ErrorDetail?
) : BaseResponse() {

    /**
     * Discount summary for an order. Every field is optional on the wire and falls back to the
     * no-argument constructor's values: an empty list, null, 0.0 and false.
     */
    @Serializable(with = OrdersCouponsData.DataBean.DataBeanSerializer::class)
    data class DataBean(
        val productCoupons: List<ProductCouponsData>,
        val cartCoupons: CartCouponsData?,
        val totalDiscountPrice: Double,
        val cartDiscountPrice: Double,
        val productDiscountPrice: Double,
        val isAvailableDiscount: Boolean,
        val maxDiscountCouponType: String?,

        ) : Parcelable {

        companion object {

            /**
             * Holds element serializers by descriptor index, but only slot 0, the product coupon
             * list, is filled. childSerializers, deserialize and serialize all read that slot, so
             * the list serializer must stay at index 0.
             */
            private val serializers =
                arrayOfNulls<KSerializer<*>?>(7).apply {
                    this[0] = ArrayListSerializer(ProductCouponsData.serializer())
                }

            @Suppress("SpellCheckingInspection")
            @JvmField
            val CREATOR = DataBeanCreator()
        }

        /**
         * One coupon applied to one product. Both identifiers may be null, and the discount
         * defaults to 0.0 when absent.
         */
        @Serializable(with = OrdersCouponsData.DataBean.ProductCouponsData.ProductCouponsDataSerializer::class)
        data class ProductCouponsData(
            val productId: String?,
            val couponId: String?,
            val discountPrice: Double
        ) : Parcelable {

            companion object {

                @Suppress("SpellCheckingInspection")
                @JvmField
                val CREATOR = ProductCouponsDataCreator()
            }

            /**
             * Builds the all-default entry (null, null, 0.0), which is also what deserialize
             * returns for an empty object such as {}.
             */
            constructor() :
                    this(
                        null,
                        null,
                        0.0
                    )

            /**
             * Returns 0, meaning no special content flags are reported for this parcel.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Two entries are equal when productId, couponId and discountPrice all match, whatever
             * their identity.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductCouponsData) return false
                if (productId != other.productId) return false
                if (couponId != other.couponId) return false
                if (!discountPrice.equals(other.discountPrice)) return false
                return true
            }

            /**
             * Combines the fields with multiplier 31, with a null id counting as 0. For example,
             * (null, null, 0.0) gives 31*(31*0+0)+0 = 0. It uses the same three fields as equals,
             * which keeps the two consistent.
             */
            override fun hashCode(): Int {
                var result = productId?.hashCode() ?: 0
                result = 31 * result + (couponId?.hashCode() ?: 0)
                result = 31 * result + discountPrice.hashCode()
                return result
            }

            /**
             * Labels the fields with their snake_case serial names rather than the property names.
             */
            override fun toString(): String {
                return "ProductCouponsData(product_id=" + productId + ", coupon_id=" + couponId + ", discount_price=" + discountPrice + ")"
            }

            /**
             * Writes productId, couponId and discountPrice in that order. createFromParcel reads
             * them back in the same order, and reordering either side would shift every later
             * value.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(productId)
                dest.writeString(couponId)
                dest.writeDouble(discountPrice)
            }

            class ProductCouponsDataCreator : Parcelable.Creator<ProductCouponsData> {

                /**
                 * Supplies a typed array of null slots of the requested size.
                 */
                override fun newArray(size: Int): Array<ProductCouponsData?> =
                    arrayOfNulls(size)

                /**
                 * Kotlin evaluates named arguments in the order they are written, so the reads run
                 * productId, couponId, discountPrice, matching writeToParcel.
                 */
                override fun createFromParcel(parcel: Parcel) =
                    ProductCouponsData(
                        productId = parcel.readString(),
                        couponId = parcel.readString(),
                        discountPrice = parcel.readDouble()
                    )
            }

            /**
             * Maps ProductCouponsData to a three-element structure with the keys product_id,
             * coupon_id and discount_price.
             */
            object ProductCouponsDataSerializer : GeneratedSerializer<ProductCouponsData> {
                /**
                 * The order of addElement calls fixes the indices 0, 1 and 2 that deserialize and
                 * serialize use. The true flag marks each element optional, so a missing key keeps
                 * its default instead of failing.
                 */
                override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                    "kr.co.quavorix.design_system.domain.seoul.model.response.OrdersCouponsData.DataBean.ProductCouponsData",
                    this,
                    3
                ).apply {
                    addElement("product_id", true)
                    addElement("coupon_id", true)
                    addElement("discount_price", true)
                }

                /**
                 * Lists the element serializers in index order: the two strings are nullable and
                 * the double is not.
                 */
                override fun childSerializers(): Array<KSerializer<*>> =
                    arrayOf(
                        StringSerializer.nullable,
                        StringSerializer.nullable,
                        DoubleSerializer
                    )

                /**
                 * Starts from the constructor defaults and overwrites each field as its index
                 * arrives. For input {"coupon_id":"c1"} only index 1 is seen, giving (null, "c1",
                 * 0.0).
                 */
                override fun deserialize(decoder: Decoder): ProductCouponsData {
                    val desc = descriptor
                    val dec = decoder.beginStructure(desc)
                    dec.decodeSequentially()
                    var productId: String? = null
                    var couponId: String? = null
                    var discountPrice = 0.0
                    var more = true

                    // Handles elements in whatever order the input gives them. An index outside
                    // 0..2 throws SerializationException.
                    while (more) {
                        when (val i = dec.decodeElementIndex(desc)) {
                            CompositeDecoder.DECODE_DONE -> more = false
                            // Passes the value decoded so far as the previous value. If a key
                            // appears again, the later assignment replaces the earlier one.
                            0 -> productId = dec.decodeNullableSerializableElement(
                                desc,
                                i,
                                StringSerializer,
                                productId
                            )
                            1 -> couponId = dec.decodeNullableSerializableElement(
                                desc,
                                i,
                                StringSerializer,
                                couponId
                            )
                            2 -> discountPrice = dec.decodeDoubleElement(desc, i)
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                    // Closes the structure after the loop and before the object is built.
                    dec.endStructure(desc)

                    // Any element never seen keeps its initial value from above.
                    return ProductCouponsData(productId, couponId, discountPrice)
                }

                /**
                 * Skips each element that still holds its default unless the format's
                 * encode-defaults setting asks for it. For (null, null, 2.5), only discount_price
                 * is written.
                 */
                override fun serialize(encoder: Encoder, value: ProductCouponsData) {
                    val desc = descriptor
                    val enc = encoder.beginStructure(desc)
                    if (enc.shouldEncodeElementDefault(
                            desc,
                            0
                        ) || value.productId != null
                    )
                        enc.encodeNullableSerializableElement(desc, 0, StringSerializer, value.productId)
                    if (enc.shouldEncodeElementDefault(
                            desc,
                            1
                        ) || value.couponId != null
                    )
                        enc.encodeNullableSerializableElement(desc, 1, StringSerializer, value.couponId)
                    // 0.0 counts as the default here, so a zero discount is left out unless
                    // defaults are encoded.
                    if (enc.shouldEncodeElementDefault(
                            desc,
                            2
                        ) || value.discountPrice.compareTo(0.0) != 0
                    )
                        enc.encodeDoubleElement(desc, 2, value.discountPrice)
                    enc.endStructure(desc)
                }

                /**
                 * No type parameters, so the array is empty.
                 */
                override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
            }
        }

        /**
         * Discount from a cart-level coupon: an optional id and an amount that defaults to 0.0.
         */
        @Serializable(with = OrdersCouponsData.DataBean.CartCouponsData.CartCouponsDataSerializer::class)
        data class CartCouponsData(
            val id: String?,
            val discountPrice: Double
        ) : Parcelable {

            companion object {

                @Suppress("SpellCheckingInspection")
                @JvmField
                val CREATOR = CartCouponsDataCreator()
            }

            /**
             * Builds (null, 0.0), the same values deserialize starts from.
             */
            constructor() :
                    this(
                        null,
                        0.0
                    )

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Equal when both id and discountPrice match.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CartCouponsData) return false
                if (id != other.id) return false
                if (!discountPrice.equals(other.discountPrice)) return false
                return true
            }

            /**
             * For id "a" and 0.0, this gives 31*97 + 0 = 3007, since "a".hashCode() is 97 and 0.0
             * hashes to 0.
             */
            override fun hashCode(): Int {
                var result = id?.hashCode() ?: 0
                result = 31 * result + discountPrice.hashCode()
                return result
            }

            override fun toString(): String {
                return "CartCouponsData(id=" + id + ", discount_price=" + discountPrice + ")"
            }

            /**
             * Writes id and then discountPrice. createFromParcel must read them in that same
             * order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeDouble(discountPrice)
            }

            class CartCouponsDataCreator : Parcelable.Creator<CartCouponsData> {

                override fun newArray(size: Int): Array<CartCouponsData?> =
                    arrayOfNulls(size)

                /**
                 * Reads id first and then discountPrice, matching writeToParcel.
                 */
                override fun createFromParcel(parcel: Parcel) =
                    CartCouponsData(
                        id = parcel.readString(),
                        discountPrice = parcel.readDouble()
                    )
            }

            /**
             * Maps CartCouponsData to a two-element structure with the keys id and discount_price.
             */
            object CartCouponsDataSerializer : GeneratedSerializer<CartCouponsData> {
                /**
                 * Both elements are optional, and their indices 0 and 1 follow the order of the
                 * addElement calls.
                 */
                override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                    "kr.co.quavorix.design_system.domain.seoul.model.response.OrdersCouponsData.DataBean.CartCouponsData",
                    this,
                    2
                ).apply {
                    addElement("id", true)
                    addElement("discount_price", true)
                }

                override fun childSerializers(): Array<KSerializer<*>> =
                    arrayOf(
                        StringSerializer.nullable,
                        DoubleSerializer
                    )

                /**
                 * Input {"discount_price":3.0} yields (null, 3.0). An empty object yields (null,
                 * 0.0).
                 */
                override fun deserialize(decoder: Decoder): CartCouponsData {
                    val desc = descriptor
                    val dec = decoder.beginStructure(desc)
                    dec.decodeSequentially()
                    var id: String? = null
                    var discountPrice = 0.0
                    var more = true

                    while (more) {
                        // Stops at DECODE_DONE. Any index other than 0 or 1 throws
                        // SerializationException.
                        when (val i = dec.decodeElementIndex(desc)) {
                            CompositeDecoder.DECODE_DONE -> more = false
                            0 -> id = dec.decodeNullableSerializableElement(
                                desc,
                                i,
                                StringSerializer,
                                id
                            )
                            1 -> discountPrice = dec.decodeDoubleElement(desc, i)
                            else -> throw SerializationException("An unknown field for index $i")
                        }
                    }
                    dec.endStructure(desc)

                    return CartCouponsData(id, discountPrice)
                }

                /**
                 * An all-default value (null, 0.0) produces an empty structure unless the format
                 * encodes defaults.
                 */
                override fun serialize(encoder: Encoder, value: CartCouponsData) {
                    val desc = descriptor
                    val enc = encoder.beginStructure(desc)
                    if (enc.shouldEncodeElementDefault(desc, 0) || value.id != null)
                        enc.encodeNullableSerializableElement(desc, 0, StringSerializer, value.id)
                    if (enc.shouldEncodeElementDefault(
                            desc,
                            1
                        ) || value.discountPrice.compareTo(0.0) != 0
                    )
                        enc.encodeDoubleElement(desc, 1, value.discountPrice)
                    enc.endStructure(desc)
                }

                override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
            }
        }

        /**
         * Builds the all-default summary that deserialize also yields for an empty object.
         */
        constructor() :
                this(
                    listOf(),
                    null,
                    0.0,
                    0.0,
                    0.0,
                    false,
                    null
                )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares the product lists element by element, which relies on
         * ProductCouponsData.equals, then compares the cart entry and each scalar field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataBean) return false
            if (productCoupons != other.productCoupons) return false
            if (cartCoupons != other.cartCoupons) return false
            if (!totalDiscountPrice.equals(other.totalDiscountPrice)) return false
            if (!cartDiscountPrice.equals(other.cartDiscountPrice)) return false
            if (!productDiscountPrice.equals(other.productDiscountPrice)) return false
            if (isAvailableDiscount != other.isAvailableDiscount) return false
            if (maxDiscountCouponType != other.maxDiscountCouponType) return false
            return true
        }

        /**
         * The boolean contributes 1 or 0. The list hash is built from each entry's hashCode, so
         * the nested hashCode and equals must stay consistent.
         */
        override fun hashCode(): Int {
            var result = productCoupons.hashCode()
            result = 31 * result + (cartCoupons?.hashCode() ?: 0)
            result = 31 * result + totalDiscountPrice.hashCode()
            result = 31 * result + cartDiscountPrice.hashCode()
            result = 31 * result + productDiscountPrice.hashCode()
            result = 31 * result + (if (isAvailableDiscount) 1 else 0)
            result = 31 * result + (maxDiscountCouponType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DataBean(product_coupons=" + productCoupons + ", cart_coupons=" + cartCoupons + ", total_discount_price=" + totalDiscountPrice + ", cart_discount_price=" + cartDiscountPrice + ", product_discount_price=" + productDiscountPrice + ", is_available_discount=" + isAvailableDiscount + ", max_discount_coupon_type=" + maxDiscountCouponType + ")"
        }

        /**
         * Layout: the product count, each product entry inline, a 0/1 flag followed by the cart
         * entry only when the flag is 1, three doubles, an int for the boolean, then the string.
         * With two product entries and no cart entry, the parcel starts 2, entry, entry, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The entries carry no markers of their own, so the Creator relies on this count to
            // know how many to read.
            dest.writeInt(productCoupons.size)
            productCoupons.forEach { it.writeToParcel(dest, flags) }
            // Binds the property to a local so the else branch can use it as non-null.
            when (val cartCoupons = cartCoupons) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    cartCoupons.writeToParcel(dest, flags)
                }
            }
            dest.writeDouble(totalDiscountPrice)
            dest.writeDouble(cartDiscountPrice)
            dest.writeDouble(productDiscountPrice)
            // The boolean travels as 1 or 0. The Creator reads any nonzero value as true.
            dest.writeInt(if (isAvailableDiscount) 1 else 0)
            dest.writeString(maxDiscountCouponType)
        }

        class DataBeanCreator : Parcelable.Creator<DataBean> {

            override fun newArray(size: Int): Array<DataBean?> =
                arrayOfNulls(size)

            /**
             * Named arguments run in written order, which matches the order of writes in
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) =
                DataBean(
                    productCoupons = List(parcel.readInt()) {
                        ProductCouponsData.CREATOR.createFromParcel(parcel)
                    },
                    cartCoupons = when (parcel.readInt()) {
                        0 -> null
                        else -> CartCouponsData.CREATOR.createFromParcel(parcel)
                    },
                    totalDiscountPrice = parcel.readDouble(),
                    cartDiscountPrice = parcel.readDouble(),
                    productDiscountPrice = parcel.readDouble(),
                    isAvailableDiscount = parcel.readInt() != 0,
                    maxDiscountCouponType = parcel.readString()
                )
        }

        /**
         * Maps DataBean to a seven-element structure whose keys are the snake_case field names.
         */
        object DataBeanSerializer : GeneratedSerializer<DataBean> {
            /**
             * All seven elements are optional. Their indices 0 to 6 follow the addElement order
             * and must match the branches in deserialize and serialize.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "kr.co.quavorix.design_system.domain.seoul.model.response.OrdersCouponsData.DataBean",
                this,
                7
            ).apply {
                addElement("product_coupons", true)
                addElement("cart_coupons", true)
                addElement("total_discount_price", true)
                addElement("cart_discount_price", true)
                addElement("product_discount_price", true)
                addElement("is_available_discount", true)
                addElement("max_discount_coupon_type", true)
            }

            /**
             * Index 0 reuses the stored list serializer. The cart entry and the coupon type are
             * nullable, and the three doubles and the boolean are not.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(
                    serializers[0]!!,
                    CartCouponsData.serializer().nullable,
                    DoubleSerializer,
                    DoubleSerializer,
                    DoubleSerializer,
                    BooleanSerializer,
                    StringSerializer.nullable
                )

            override fun deserialize(decoder: Decoder): DataBean {
                val desc = descriptor
                val dec = decoder.beginStructure(desc)
                dec.decodeSequentially()
                // Starts as null so that an absent list can be replaced by an empty one when the
                // object is built.
                var productCoupons: List<ProductCouponsData>? = null
                var cartCoupons: CartCouponsData? = null
                var totalDiscountPrice = 0.0
                var cartDiscountPrice = 0.0
                var productDiscountPrice = 0.0
                var isAvailableDiscount = false
                var maxDiscountCouponType: String? = null
                var more = true

                while (more) {
                    when (val i = dec.decodeElementIndex(desc)) {
                        CompositeDecoder.DECODE_DONE -> more = false
                        // Reads the list through the stored serializer. The cast is needed because
                        // the array is typed with a wildcard.
                        0 -> productCoupons = dec.decodeSerializableElement(
                            desc,
                            i,
                            serializers[i] as KSerializer<List<ProductCouponsData>>,
                            productCoupons
                        )
                        1 -> cartCoupons = dec.decodeNullableSerializableElement(
                            desc,
                            i,
                            CartCouponsData.serializer(),
                            cartCoupons
                        )
                        // Indices 2 to 4 are the total, cart and product discounts, in that order.
                        2 -> totalDiscountPrice = dec.decodeDoubleElement(desc, i)
                        3 -> cartDiscountPrice = dec.decodeDoubleElement(desc, i)
                        4 -> productDiscountPrice = dec.decodeDoubleElement(desc, i)
                        5 -> isAvailableDiscount = dec.decodeBooleanElement(desc, i)
                        6 -> maxDiscountCouponType = dec.decodeNullableSerializableElement(
                            desc,
                            i,
                            StringSerializer,
                            maxDiscountCouponType
                        )
                        else -> throw SerializationException("An unknown field for index $i")
                    }
                }
                dec.endStructure(desc)

                // A missing product_coupons becomes an empty list, so the non-null list parameter
                // is always satisfied.
                return DataBean(
                    productCoupons ?: listOf(),
                    cartCoupons,
                    totalDiscountPrice,
                    cartDiscountPrice,
                    productDiscountPrice,
                    isAvailableDiscount,
                    maxDiscountCouponType
                )
            }

            /**
             * An all-default DataBean produces an empty structure unless the format encodes
             * defaults.
             */
            override fun serialize(encoder: Encoder, value: DataBean) {
                val desc = descriptor
                val enc = encoder.beginStructure(desc)
                // Compares against a fresh empty list, so any non-empty list is written.
                if (enc.shouldEncodeElementDefault(
                        desc,
                        0
                    ) || value.productCoupons != listOf<ProductCouponsData>()
                )
                    enc.encodeSerializableElement(
                        desc,
                        0,
                        serializers[0] as KSerializer<List<ProductCouponsData>>,
                        value.productCoupons
                    )
                // A null cart entry is left out unless defaults are encoded.
                if (enc.shouldEncodeElementDefault(desc, 1) || value.cartCoupons != null)
                    enc.encodeNullableSerializableElement(
                        desc,
                        1,
                        CartCouponsData.serializer(),
                        value.cartCoupons
                    )
                if (enc.shouldEncodeElementDefault(
                        desc,
                        2
                    ) || value.totalDiscountPrice.compareTo(0.0) != 0
                )
                    enc.encodeDoubleElement(desc, 2, value.totalDiscountPrice)
                if (enc.shouldEncodeElementDefault(
                        desc,
                        3
                    ) || value.cartDiscountPrice.compareTo(0.0) != 0
                )
                    enc.encodeDoubleElement(desc, 3, value.cartDiscountPrice)
                if (enc.shouldEncodeElementDefault(
                        desc,
                        4
                    ) || value.productDiscountPrice.compareTo(0.0) != 0
                )
                    enc.encodeDoubleElement(desc, 4, value.productDiscountPrice)
                // false is the default, so only true is written unless defaults are encoded.
                if (enc.shouldEncodeElementDefault(
                        desc,
                        5
                    ) || value.isAvailableDiscount
                )
                    enc.encodeBooleanElement(desc, 5, value.isAvailableDiscount)
                // A null coupon type is left out unless defaults are encoded.
                if (enc.shouldEncodeElementDefault(
                        desc,
                        6
                    ) || value.maxDiscountCouponType != null
                )
                    enc.encodeNullableSerializableElement(
                        desc,
                        6,
                        StringSerializer,
                        value.maxDiscountCouponType
                    )
                enc.endStructure(desc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
        }
    }

    /**
     * Maps OrdersCouponsData to a structure with the keys data and meta. Both are required when
     * decoding, and encoding always writes both.
     */
    object OrdersCouponsDataSerializer : GeneratedSerializer<OrdersCouponsData> {
        /**
         * The false flag marks both elements required, and deserialize enforces this with its seen
         * mask.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "kr.co.quavorix.design_system.domain.seoul.model.response.OrdersCouponsData",
            this,
            2
        ).apply {
            addElement("data", false)
            addElement("meta", false)
        }

        /**
         * meta is handled by ErrorDetail's ResponseMetaSerializer, wrapped so that it accepts
         * null.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                DataBean.serializer(),
                ErrorDetail.ResponseMetaSerializer.nullable
            )

        override fun deserialize(decoder: Decoder): OrdersCouponsData {
            val desc = descriptor
            val dec = decoder.beginStructure(desc)
            dec.decodeSequentially()
            var data: DataBean? = null
            var meta: ErrorDetail? = null
            // Bit 1 records data and bit 2 records meta, so the required mask is 3. If the input
            // has only data, seen stays 1 and the check below throws for the missing meta.
            var seen = 0
            var more = true

            while (more) {
                when (val i = dec.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> more = false
                    // Setting bit 1 only after a successful decode ties the mask to data actually
                    // holding a value.
                    0 -> {
                        data = dec.decodeSerializableElement(
                            desc,
                            i,
                            DataBean.serializer(),
                            data
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        // An explicit null still sets bit 2, so {"data":{},"meta":null} is
                        // accepted with meta set to null.
                        meta = dec.decodeNullableSerializableElement(
                            desc,
                            i,
                            ErrorDetail.ResponseMetaSerializer,
                            meta
                        )
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $i")
                }
            }
            dec.endStructure(desc)

            // both "data" and "meta" are required
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, desc)

            // data!! cannot fail here, because bit 1 is set only after data has been assigned a
            // decoded DataBean.
            return OrdersCouponsData(data!!, meta)
        }

        /**
         * Writes both elements unconditionally, meta even when null, so the output always carries
         * the two keys that deserialize requires.
         */
        override fun serialize(encoder: Encoder, value: OrdersCouponsData) {
            val desc = descriptor
            val enc = encoder.beginStructure(desc)
            enc.encodeSerializableElement(desc, 0, DataBean.serializer(), value.data)
            enc.encodeNullableSerializableElement(
                desc,
                1,
                ErrorDetail.ResponseMetaSerializer,
                value.meta
            )
            enc.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    /**
     * Equal when both data and meta are equal, which relies on DataBean.equals and ErrorDetail's
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersCouponsData) return false
        if (data != other.data) return false
        if (meta != other.meta) return false
        return true
    }

    /**
     * A null meta counts as 0. For example, the result is 31 * data.hashCode() when meta is null.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    /**
     * Unlike the nested types, this uses the property names data and meta, which here coincide
     * with the serial names.
     */
    override fun toString(): String {
        return "OrdersCouponsData(data=$data, meta=$meta)"
    }
}
