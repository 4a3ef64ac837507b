/*
 * Defines the kotlinx.serialization models for an order-detail response and for one order line,
 * and makes the line types Parcelable so they can be passed between Android components.
 * OrderDetailBean pairs a DeliveryStatus (the order's amounts, orderer, recipient and payment
 * method) with an ErrorDetail header. DeliveryStatus maps snake_case JSON keys to its amounts and
 * adds read-only getters that repeat them under the payment section's names. DeliveryProductData
 * describes one line and nests its product, delivery, alert and refund-info types. Several nested
 * types write their own Parcel layout, so each writeToParcel must stay in step with the matching
 * Creator, and ProductItem's serializer ties its encode and decode paths to the element indices of
 * one descriptor.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.DeliveryDetailData.DataBean.DeliveryCount
import app.model.response.DeliveryDetailData.DataBean.OrdererBean
import app.model.response.OrderRequestCancelData.DataBean.CancelBean.DeliveryBean
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import seller.BrandInfo
import seller.SellerEntity

/**
 * An order's detail: the order (data) and its status block (header).
 */
@Serializable
class OrderDetailBean(
    val data: DeliveryStatus? = null,
    val header: ErrorDetail? = null
) : BaseResponse() {
    /** The header view of the order (an empty one while there is no data). */
    val order: DeliveryDetailData.Order get() = DeliveryDetailOrder(data ?: DeliveryStatus())

    /**
     * Holds one order's money amounts and parties. Every Int amount defaults to 0 and every object
     * to null, so a key missing from the JSON leaves that default. code, ratio,
     * sellerDiscountPrice and rank have no SerialName, so their JSON keys are the property names
     * themselves. ratio and cancelDeliveryPrice are the only Double fields here.
     */
    @Serializable
    class DeliveryStatus(
        val code: String? = null,

        @SerialName("order_price")
        val totalProductPrice: Int = 0,

        @SerialName("delivery_price")
        val totalDeliveryPrice: Int = 0,

        @SerialName("point_used")
        val discountPoint: Int = 0,

        @SerialName("total_price")
        val settlementPrice: Int = 0,

        @SerialName("saved_point")
        val savingPoint: Int = 0,

        @SerialName("coupon_price")
        val discountCouponPrice: Int = 0,

        @SerialName("product_coupon_price") val discountProductCouponPrice: Int = 0,

        val settlement: PaymentMethod? = null,
        val orderer: OrdererBean? = null,

        @SerialName("delivery")
        val shippingAddress: RecipientInfo? = null,
        val normal: DeliveryCount? = null,
        val ratio: Double = 0.0,
        val sellerDiscountPrice: Int = 0,
        val rank: Int = 0,

        @SerialName("delivery_cancel_price")
        val cancelDeliveryPrice: Double = 0.0,

        @SerialName("delivery_cancel_price_without_vat")
        val cancelDeliveryPriceExcludeVat: Int = 0
    )  {
        // The payment section's names for the amounts above (order detail page).
        val product_price: Int get() = totalProductPrice
        // These getters have no backing field, so the serializer neither reads nor writes them.
        // Each one returns the constructor value it aliases, and the JSON carries only the
        // SerialName keys declared above.
        val seller_discount_price: Int get() = sellerDiscountPrice
        val coupon_discount_price: Int get() = discountCouponPrice
        val point_discount_price: Int get() = discountPoint
        val delivery_price: Int get() = totalDeliveryPrice
        val settlement_price: Int get() = settlementPrice
        val reward_point: Int get() = savingPoint
        // Shares the settlement object with the primary field; it is not a copy, so both names see
        // the same PaymentMethod or the same null.
        val pay_method: PaymentMethod? get() = settlement
        val cancel_delivery_price: Double get() = cancelDeliveryPrice
        // The VAT is the gap between the cancelled delivery price and its VAT-free part, truncated
        // toward zero by toInt. For example, 3300.0 and 3000 give 300, and 3300.7 and 3000 give
        // 300 as well.
        val cancel_delivery_vat: Int get() = (cancelDeliveryPrice - cancelDeliveryPriceExcludeVat).toInt()
        // VAT parts and the cancelled product amount, sent with the order's amounts (0 when absent).
        val product_vat: Int = 0
        // These body vals have backing fields, so the generated serializer reads and writes them
        // under their own names. The constructor never sets them, so an instance built in code
        // keeps the defaults shown here.
        val delivery_vat: Int = 0
        val cancel_product_price: Double = 0.0
        val cancel_product_vat: Int = 0
        // When the order was placed and how it is delivered (the order detail page's header).
        val created_time: Long = 0
        // Defaults to an empty string rather than null, so callers can read it without a null
        // check when the key is absent.
        val deliveryType: String = ""
        // The recipient as the shipping section reads it.
        val recipientInfo: RecipientInfo? get() = shippingAddress
        /**
         * orderDate and phone have no SerialName, so their JSON keys are the property names.
         */
        @Serializable
        @Parcelize
        data class DeliveryProductData(
            // 订单编号
            @SerialName("order_no")
            val orderNo: String? = null,

            // 商品详细信息
            @SerialName("product")
            val product: ProductItem? = null,

            @SerialName("option")
            val delivery: ProductOption? = null,

            val orderDate: String? = null,
            val phone: String? = null,

            @SerialName("created")
            val createdTime: String? = null,

            @SerialName("add_info")
            val addInfo: AddInfo? = null,

            @SerialName("option_code")
            val extraCode: SellerEntity? = null,

            val brandInfo: BrandInfo? = null,
            val memo: String? = null,

            @SerialName("is_gift")
            val isGift: Boolean? = null,

            val buttons: List<String> = listOf(),
            val cancelPossibleDateText: String? = null,
            val cancelPossibleDate: String? = null,
            val exchangeReason: Boolean = false,
            // The order screens' view of a line (order list, order detail, cancel request).
            val id: String? = null,
            @SerialName("state")
            val statusCode: String? = null,
            @SerialName("state_name")
            val statusName: String? = null,
            @SerialName("is_review_button")
            var isReviewButton: Boolean = false,
            @SerialName("max_review_point")
            val maxReviewPoint: Int = 0,
            @SerialName("is_done")
            val isDone: Boolean = false,
            @SerialName("shipping_type")
            val shippingType: String? = null,
            @SerialName("delivery_info")
            val deliveryInfo: DeliveryInfo? = null,
            // The order detail page's expandable part under a line (its refund / payment summary),
            // and whether that part is shown selected (its row folded, without amount or arrow).
            @SerialName("extra_info")
            val extraInfo: DeliveryDetailData.DataBean.OrderDetailsBean.PaymentSummary? = null,
            @SerialName("is_expanded")
            val isExpanded: Boolean = false,
            // 运单号
            @SerialName("invoice_no")
            val invoiceNo: String? = null
        ) : Parcelable {
            /** The line's delivery option (key `option`); its `price` is the arrival text of a done line. */
            val option: Option? get() = delivery

            /** Delivery type (DW/EV schedule deliveries) and the arrival schedule. */
            @Serializable
            @Parcelize
            data class DeliveryInfo(
                @SerialName("delivery_type")
                val deliveryType: String? = null,
                val schedule: Schedule? = null
            ) : Parcelable {
                /**
                 * Both fields are nullable and default to null, so an absent is_delayed stays null
                 * and is kept distinct from an explicit false.
                 */
                @Serializable
                @Parcelize
                data class Schedule(
                    @SerialName("is_delayed")
                    val isDelayed: Boolean? = null,
                    @SerialName("arrival_date")
                    val arrivalDate: String? = null
                ) : Parcelable
            }

            // 배송 정보
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.DeliveryBean")
            data class DeliveryBean(
                    @SerialName("id")
                    val deliveryId: String? = null,
                    // 운송장 번호
                    @SerialName("invoice_no")
                    val invoiceNo: String? = null,
                    // 날짜
                    @SerialName("date")
                    val date: String? = null,
                    // 배송 완료 날짜
                    @SerialName("complete_date")
                    val completeDate: String? = null,
                    // 배송 상태
                    @SerialName("state")
                    val state: String? = null,
                    // 배송 상태 이름
                    @SerialName("state_name")
                    val stateName: String? = null,
                    // 택배사 코드
                    @SerialName("home_delivery_code")
                    val homeDeliveryCode: String? = null,
                    // 택배사 이름
                    @SerialName("home_delivery_name")
                    val homeDeliveryName: String? = null,
                    // 배송 조회 URL
                    @SerialName("home_delivery_tracking_url")
                    val homeDeliveryTrackingUrl: String? = null,
                    // 배송 조회 알림
                    @SerialName("home_delivery_tracking_alert")
                    val homeDeliveryTrackingAlert: HomeDeliveryTrackingAlert? = null
            ) : Parcelable {

                /**
                 * The companion holds the CREATOR that Android's Parcel machinery looks up to
                 * rebuild a DeliveryBean.
                 */
                companion object Companion {

                    /**
                     * JvmField exposes CREATOR as a static field on DeliveryBean, which is where
                     * the Parcelable reader looks for it by name.
                     */
                    @JvmField
                    val CREATOR: Parcelable.Creator<DeliveryBean> = DeliveryBeanCreator()
                }

                /**
                 * Prints the JSON key names (id, invoice_no and so on) instead of the Kotlin
                 * property names, so logs match the raw response.
                 */
                override fun toString(): String {
                    // deliveryId is printed under "id", the key given by its SerialName.
                    return "DeliveryBean(id=$deliveryId, invoice_no=$invoiceNo, date=$date, complete_date=$completeDate" +
                            ", state=$state, state_name=$stateName, home_delivery_code=$homeDeliveryCode" +
                            ", home_delivery_name=$homeDeliveryName, home_delivery_tracking_url=$homeDeliveryTrackingUrl" +
                            ", home_delivery_tracking_alert=$homeDeliveryTrackingAlert)"
                }

                /**
                 * Writes the nine strings in constructor order, then the alert, with a marker in
                 * front of the alert. DeliveryBeanCreator reads the values back by position. A new
                 * field must be written and read at the same place in both methods, or every later
                 * value would shift.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // writeString accepts null and readString gives null back, so the nullable
                    // string fields round-trip without a marker of their own.
                    parcel.writeString(deliveryId)
                    parcel.writeString(invoiceNo)
                    parcel.writeString(date)
                    parcel.writeString(completeDate)
                    parcel.writeString(state)
                    parcel.writeString(stateName)
                    parcel.writeString(homeDeliveryCode)
                    parcel.writeString(homeDeliveryName)
                    parcel.writeString(homeDeliveryTrackingUrl)
                    // a leading 0 marks a missing alert, 1 is followed by its content
                    if (homeDeliveryTrackingAlert == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // The alert's fields follow the 1 directly, with no class name, so the
                        // reader has to call HomeDeliveryTrackingAlert.CREATOR itself, as
                        // createFromParcel does.
                        homeDeliveryTrackingAlert.writeToParcel(parcel, flags)
                    }
                }

                /**
                 * Returns 0 because the parcel holds only strings and ints and carries no file
                 * descriptors.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Rebuilds a DeliveryBean from the layout written by writeToParcel.
                 */
                class DeliveryBeanCreator : Parcelable.Creator<DeliveryBean> {
                    override fun createFromParcel(parcel: Parcel): DeliveryBean {
                        // The arguments are evaluated left to right. The nine readString calls
                        // fill deliveryId through homeDeliveryTrackingUrl in that order, and the
                        // last argument reads the alert's marker.
                        return DeliveryBean(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else HomeDeliveryTrackingAlert.CREATOR.createFromParcel(parcel))
                    }

                    /**
                     * Gives the framework an array of the requested size, filled with nulls, to
                     * hold deserialized items.
                     */
                    override fun newArray(size: Int): Array<DeliveryBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            // A delay alert shown with tracking. When the key is_delay is absent, isDelay defaults
            // to false, but a JSON null still yields null. The Parcel layout below keeps all three
            // states.
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.HomeDeliveryTrackingAlert")
            data class HomeDeliveryTrackingAlert(
                    // 제목
                    @SerialName("title")
                    val title: String? = null,
                    // 배송 지연 여부
                    @SerialName("is_delay")
                    val isDelay: Boolean? = false
            ): Parcelable{
                /**
                 * Holds the CREATOR that Parcel uses to rebuild an alert, including when
                 * DeliveryBean's creator delegates to it.
                 */
                companion object Companion {

                    @JvmField
                    val CREATOR: Parcelable.Creator<HomeDeliveryTrackingAlert> = HomeDeliveryTrackingAlertCreator()
                }

                /**
                 * Prints the JSON key is_delay, not the property name isDelay.
                 */
                override fun toString(): String {
                    return "HomeDeliveryTrackingAlert(title=$title, is_delay=$isDelay)"
                }

                /**
                 * Writes the title, then a marker, then the flag only when it is present.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(title)
                    // a leading 0 marks a missing flag, 1 is followed by its value
                    if (isDelay == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // For example, true is written as 1,1, false as 1,0, and null as a single
                        // 0.
                        parcel.writeInt(if (isDelay) 1 else 0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                class HomeDeliveryTrackingAlertCreator : Parcelable.Creator<HomeDeliveryTrackingAlert> {
                    /**
                     * Reads the title first, then the marker. A second int is read only when the
                     * marker is nonzero. This matches writeToParcel, so the reader never consumes
                     * an int meant for the next object in the parcel.
                     */
                    override fun createFromParcel(parcel: Parcel): HomeDeliveryTrackingAlert {
                        return HomeDeliveryTrackingAlert(
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
                    }

                    /**
                     * Gives the framework an array of the requested size, filled with nulls.
                     */
                    override fun newArray(size: Int): Array<HomeDeliveryTrackingAlert?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            // Gives the line's option getter a short name for the ProductOption type that backs
            // the option key.
            typealias Option = ProductOption

            // Serializes through the Serializer object below rather than a plugin-made one. Its
            // properties carry no SerialName, and their snake_case keys come only from that
            // serializer's descriptor. Its Parcel code is written out in the class as well.
            @Serializable(with = ProductItem.Serializer::class)
            class ProductItem(
                val id: String? = null,
                val parentId: String? = null,
                val imageThumbnailUrl: String? = null,
                val name: String? = null,
                val memo: String? = null,
                val qty: Int = 0,
                val salePrice: Int = 0,
                val salePriceExcludeVat: Int = 0,
                val optionAddPrice: Int = 0,
                val optionType: String? = null,
                val isEssential: Boolean = false,
                val optionName: String? = null,
                val isSell: Boolean = false,
                val isDelete: Boolean = false,
                val savingPoint: String? = null,
                val isCustomMadeProduct: Boolean = false
            ) : Parcelable {
                /** A made-to-order product (its cancel request shows a notice). */
                val isCustomOrder: Boolean get() = isCustomMadeProduct


                /**
                 * CREATOR is the static entry point Parcel uses to build ProductItem instances
                 * through ProductCreator.
                 */
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ProductItem> = ProductCreator()
                }

                /**
                 * GeneratedSerializer is part of the library's internal API, hence the opt-in. Its
                 * contract adds childSerializers and typeParametersSerializers on top of
                 * KSerializer.
                 */
                @OptIn(InternalSerializationApi::class)
                object Serializer : GeneratedSerializer<ProductItem> {

                    /**
                     * The order of the elements fixes each field's index. serialize, deserialize and childSerializers all
                     * address fields by these indices. The quoted names are the snake_case keys in
                     * the data, not the Kotlin property names.
                     */
                    @JvmField
                    val serialDesc: SerialDescriptor =
                        buildClassSerialDescriptor("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.ProductBean") {
                            // Every element is marked optional, so a missing key is allowed and
                            // leaves the matching local in deserialize at its starting value.
                            element("id", String.serializer().nullable.descriptor, isOptional = true)
                            element("parent_id", String.serializer().nullable.descriptor, isOptional = true)
                            element("image_thumbnail_url", String.serializer().nullable.descriptor, isOptional = true)
                            element("name", String.serializer().nullable.descriptor, isOptional = true)
                            element("memo", String.serializer().nullable.descriptor, isOptional = true)
                            // qty and the three price elements are non-nullable Int elements. They
                            // are decoded with decodeIntElement, not as nullable values.
                            element("qty", Int.serializer().descriptor, isOptional = true)
                            element("sale_price", Int.serializer().descriptor, isOptional = true)
                            element("sale_price_exclude_vat", Int.serializer().descriptor, isOptional = true)
                            element("option_add_price", Int.serializer().descriptor, isOptional = true)
                            element("option_type", String.serializer().nullable.descriptor, isOptional = true)
                            element("is_essential", Boolean.serializer().descriptor, isOptional = true)
                            element("option_name", String.serializer().nullable.descriptor, isOptional = true)
                            element("is_sell", Boolean.serializer().descriptor, isOptional = true)
                            element("is_delete", Boolean.serializer().descriptor, isOptional = true)
                            // saving_point is a nullable string element, even though the
                            // neighbouring amounts are Ints.
                            element("saving_point", String.serializer().nullable.descriptor, isOptional = true)
                            // This is the last element, index 15, which is the highest index
                            // deserialize accepts.
                            element("is_custom_made_product", Boolean.serializer().descriptor, isOptional = true)
                        }

                    /**
                     * Returns the same serialDesc instance each time, so descriptor comparisons
                     * and the index lookups in serialize and deserialize all use one object.
                     */
                    override val descriptor: SerialDescriptor
                        get() = serialDesc

                    /**
                     * Entry i is the serializer for element i of serialDesc, so this array has 16
                     * entries in the same order. If an element is reordered or added, the change
                     * has to be made here, in the descriptor and in both when branches.
                     */
                    override fun childSerializers(): Array<KSerializer<*>> =
                        arrayOf(
                            String.serializer().nullable,
                            String.serializer().nullable,
                            String.serializer().nullable,
                            String.serializer().nullable,
                            String.serializer().nullable,
                            Int.serializer(),
                            Int.serializer(),
                            Int.serializer(),
                            Int.serializer(),
                            String.serializer().nullable,
                            Boolean.serializer(),
                            String.serializer().nullable,
                            Boolean.serializer(),
                            Boolean.serializer(),
                            String.serializer().nullable,
                            Boolean.serializer()
                        )

                    /**
                     * Starts each local at its constructor default, then lets the decoder report
                     * element indices in input order until it reports the end. For example,
                     * {"qty":2,"name":"A"} sets only qty and name, and every other field keeps its
                     * default.
                     */
                    override fun deserialize(decoder: Decoder): ProductItem {
                        val desc = serialDesc
                        // beginStructure opens the object that endStructure closes after the loop.
                        // Every decode call in between goes through this composite.
                        val composite = decoder.beginStructure(desc)
                        // Each starting value equals the constructor default for its field, so a
                        // decoded item built from missing keys matches one built in code with no
                        // arguments.
                        var id: String? = null
                        var parentId: String? = null
                        var imageThumbnailUrl: String? = null
                        var name: String? = null
                        var memo: String? = null
                        var qty = 0
                        var salePrice = 0
                        var salePriceExcludeVat = 0
                        var optionAddPrice = 0
                        var optionType: String? = null
                        var isEssential = false
                        var optionName: String? = null
                        var isSell = false
                        var isDelete = false
                        var savingPoint: String? = null
                        var isCustomMadeProduct = false

                        // The loop runs until decodeElementIndex reports the end of the structure,
                        // so elements may arrive in any order.
                        var reading = true
                        while (reading) {
                            // Indices follow the order of the elements in serialDesc, from 0 for
                            // "id" to 15 for "is_custom_made_product". Any index other than -1 or
                            // 0..15 ends in a SerializationException naming that index rather than being skipped.
                            when (val index = composite.decodeElementIndex(desc)) {
                                // -1 marks the end of the structure
                                -1 -> reading = false
                                // The current value is passed as the previous value. If the same
                                // key appears twice, the later occurrence decides the result.
                                0 -> id = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), id)
                                1 -> parentId = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), parentId)
                                2 -> imageThumbnailUrl = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), imageThumbnailUrl)
                                3 -> name = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), name)
                                4 -> memo = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), memo)
                                // Int elements are decoded directly and overwrite any earlier
                                // value for the same index.
                                5 -> qty = composite.decodeIntElement(desc, 5)
                                6 -> salePrice = composite.decodeIntElement(desc, 6)
                                7 -> salePriceExcludeVat = composite.decodeIntElement(desc, 7)
                                8 -> optionAddPrice = composite.decodeIntElement(desc, 8)
                                9 -> optionType = composite.decodeNullableSerializableElement(desc, 9, String.serializer(), optionType)
                                // Boolean elements, like the Int ones, are decoded directly with
                                // no null handling.
                                10 -> isEssential = composite.decodeBooleanElement(desc, 10)
                                11 -> optionName = composite.decodeNullableSerializableElement(desc, 11, String.serializer(), optionName)
                                12 -> isSell = composite.decodeBooleanElement(desc, 12)
                                13 -> isDelete = composite.decodeBooleanElement(desc, 13)
                                14 -> savingPoint = composite.decodeNullableSerializableElement(desc, 14, String.serializer(), savingPoint)
                                15 -> isCustomMadeProduct = composite.decodeBooleanElement(desc, 15)
                                else -> throw SerializationException("An unknown field for index $index")
                            }
                        }
                        // This runs once, after the loop has seen -1, to close the structure
                        // opened by beginStructure.
                        composite.endStructure(desc)
                        // The constructor arguments are positional and follow the declaration
                        // order of ProductItem, which is also the descriptor's index order.
                        return ProductItem(id, parentId, imageThumbnailUrl, name, memo, qty, salePrice, salePriceExcludeVat, optionAddPrice, optionType, isEssential, optionName, isSell, isDelete, savingPoint, isCustomMadeProduct)
                    }

                    /**
                     * ProductItem has no type parameters, so there are no serializers for them.
                     */
                    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

                    /**
                     * Writes each element in index order, but skips a field that still holds its
                     * default unless the format asks for defaults. endStructure then closes the
                     * object.
                     */
                    override fun serialize(encoder: Encoder, value: ProductItem) {
                        val desc = serialDesc
                        val composite = encoder.beginStructure(desc)
                        // A field is written when defaults are encoded or when it differs from its default.
                        if (composite.shouldEncodeElementDefault(desc, 0) || value.id != null) {
                            composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.id)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 1) || value.parentId != null) {
                            composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.parentId)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 2) || value.imageThumbnailUrl != null) {
                            composite.encodeNullableSerializableElement(desc, 2, String.serializer(), value.imageThumbnailUrl)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 3) || value.name != null) {
                            composite.encodeNullableSerializableElement(desc, 3, String.serializer(), value.name)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 4) || value.memo != null) {
                            composite.encodeNullableSerializableElement(desc, 4, String.serializer(), value.memo)
                        }
                        // Int fields are treated as default at 0, matching the constructor and the
                        // starting values in deserialize.
                        if (composite.shouldEncodeElementDefault(desc, 5) || value.qty != 0) {
                            composite.encodeIntElement(desc, 5, value.qty)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 6) || value.salePrice != 0) {
                            composite.encodeIntElement(desc, 6, value.salePrice)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 7) || value.salePriceExcludeVat != 0) {
                            composite.encodeIntElement(desc, 7, value.salePriceExcludeVat)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 8) || value.optionAddPrice != 0) {
                            composite.encodeIntElement(desc, 8, value.optionAddPrice)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 9) || value.optionType != null) {
                            composite.encodeNullableSerializableElement(desc, 9, String.serializer(), value.optionType)
                        }
                        // Boolean fields are treated as default at false, so only true is written
                        // unless defaults are encoded.
                        if (composite.shouldEncodeElementDefault(desc, 10) || value.isEssential) {
                            composite.encodeBooleanElement(desc, 10, value.isEssential)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 11) || value.optionName != null) {
                            composite.encodeNullableSerializableElement(desc, 11, String.serializer(), value.optionName)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 12) || value.isSell) {
                            composite.encodeBooleanElement(desc, 12, value.isSell)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 13) || value.isDelete) {
                            composite.encodeBooleanElement(desc, 13, value.isDelete)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 14) || value.savingPoint != null) {
                            composite.encodeNullableSerializableElement(desc, 14, String.serializer(), value.savingPoint)
                        }
                        if (composite.shouldEncodeElementDefault(desc, 15) || value.isCustomMadeProduct) {
                            composite.encodeBooleanElement(desc, 15, value.isCustomMadeProduct)
                        }
                        // Closes the structure opened by beginStructure. Without this call the
                        // encoder would not finish the object.
                        composite.endStructure(desc)
                    }
                }

                /**
                 * Returns 0 because only strings and ints are written, with no file descriptors.
                 */
                override fun describeContents(): Int = 0

                /**
                 * Compares all 16 fields, so two items decoded from the same data are equal even
                 * though they are different instances.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ProductItem) return false
                    if (id != other.id) return false
                    if (parentId != other.parentId) return false
                    if (imageThumbnailUrl != other.imageThumbnailUrl) return false
                    if (name != other.name) return false
                    if (memo != other.memo) return false
                    if (qty != other.qty) return false
                    if (salePrice != other.salePrice) return false
                    if (salePriceExcludeVat != other.salePriceExcludeVat) return false
                    if (optionAddPrice != other.optionAddPrice) return false
                    if (optionType != other.optionType) return false
                    if (isEssential != other.isEssential) return false
                    if (optionName != other.optionName) return false
                    if (isSell != other.isSell) return false
                    if (isDelete != other.isDelete) return false
                    if (savingPoint != other.savingPoint) return false
                    return isCustomMadeProduct == other.isCustomMadeProduct
                }

                /**
                 * Folds the fields in declaration order with a multiplier of 31, so equal items
                 * give equal hashes. A null field adds 0 and a Boolean adds 1 or 0. For example,
                 * an item with only qty 1 set hashes to 31^10.
                 */
                override fun hashCode(): Int {
                    var result = id?.hashCode() ?: 0
                    result = result * 31 + (parentId?.hashCode() ?: 0)
                    result = result * 31 + (imageThumbnailUrl?.hashCode() ?: 0)
                    result = result * 31 + (name?.hashCode() ?: 0)
                    result = result * 31 + (memo?.hashCode() ?: 0)
                    result = result * 31 + qty
                    result = result * 31 + salePrice
                    result = result * 31 + salePriceExcludeVat
                    result = result * 31 + optionAddPrice
                    result = result * 31 + (optionType?.hashCode() ?: 0)
                    result = result * 31 + (if (isEssential) 1 else 0)
                    result = result * 31 + (optionName?.hashCode() ?: 0)
                    result = result * 31 + (if (isSell) 1 else 0)
                    result = result * 31 + (if (isDelete) 1 else 0)
                    result = result * 31 + (savingPoint?.hashCode() ?: 0)
                    result = result * 31 + (if (isCustomMadeProduct) 1 else 0)
                    return result
                }

                /**
                 * Prints the descriptor's snake_case keys under the name ProductBean, not the
                 * Kotlin class and property names.
                 */
                override fun toString(): String =
                    "ProductBean(id=$id, parent_id=$parentId, image_thumbnail_url=$imageThumbnailUrl, name=$name, memo=$memo, qty=$qty, sale_price=$salePrice, sale_price_exclude_vat=$salePriceExcludeVat, option_add_price=$optionAddPrice, option_type=$optionType, is_essential=$isEssential, option_name=$optionName, is_sell=$isSell, is_delete=$isDelete, saving_point=$savingPoint, is_custom_made_product=$isCustomMadeProduct)"

                /**
                 * Writes five strings, four ints, one string, one flag, one string, two flags, one
                 * string and one flag, with each flag stored as an int 1 or 0. ProductCreator
                 * reads them back in exactly this order.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) =
                    with(parcel) {
                        writeString(id)
                        writeString(parentId)
                        writeString(imageThumbnailUrl)
                        writeString(name)
                        writeString(memo)
                        writeInt(qty)
                        writeInt(salePrice)
                        writeInt(salePriceExcludeVat)
                        writeInt(optionAddPrice)
                        writeString(optionType)
                        writeInt(if (isEssential) 1 else 0)
                        writeString(optionName)
                        writeInt(if (isSell) 1 else 0)
                        writeInt(if (isDelete) 1 else 0)
                        writeString(savingPoint)
                        writeInt(if (isCustomMadeProduct) 1 else 0)
                    }

                /**
                 * Rebuilds a ProductItem from the layout written by writeToParcel.
                 */
                class ProductCreator : Parcelable.Creator<ProductItem> {
                    override fun newArray(size: Int): Array<ProductItem?> = arrayOfNulls(size)
                    /**
                     * Each read feeds the constructor argument at the same position. Booleans come
                     * back from readInt() != 0, so any nonzero int reads as true.
                     */
                    override fun createFromParcel(parcel: Parcel): ProductItem =
                        with(parcel) {
                            ProductItem(
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readString(),
                                readInt(),
                                readInt(),
                                readInt(),
                                readInt(),
                                readString(),
                                readInt() != 0,
                                readString(),
                                readInt() != 0,
                                readInt() != 0,
                                readString(),
                                readInt() != 0
                            )
                        }
                }
            }

            // Parcelize generates this class's Parcel code. Several properties are read from keys
            // with different names: price goes to customerInfo, method to exchangeInfo, refund to
            // payment, and coupon_price to count. count defaults to 0 when its key is absent.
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
                val delivery: OrderRequestCancelData.DataBean.CancelBean.DeliveryBean? = null
            ) : Parcelable {

                /**
                 * Prints the JSON key names instead of the property names, so the output lines up
                 * with the response.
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


                    /**
                     * Prints both values as they are, including null.
                     */
                    override fun toString(): String {
                        return "AddInfoDetailBean(key=$key, value=$value)"
                    }

                }

                /**
                 * A Serializable bank record whose JSON keys are its property names, including
                 * account_number. Its Parcel code is written out in the class.
                 */
                @Serializable
                data class BankBean(val accounter: String? = null, val name: String? = null, val account_number: String? = null) :
                    Parcelable {
                    /**
                     * The JvmField CREATOR below is the static field Parcel looks up to rebuild a
                     * BankBean.
                     */
                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<BankBean> = object : Parcelable.Creator<BankBean> {
                            // Reads three strings positionally into accounter, name and
                            // account_number, the order writeToParcel uses.
                            override fun createFromParcel(parcel: Parcel): BankBean {
                                return BankBean(parcel.readString(), parcel.readString(), parcel.readString())
                            }

                            // Gives the framework an array of the requested size, filled with
                            // nulls.
                            override fun newArray(size: Int): Array<BankBean?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }

                    /**
                     * Returns 0 because only strings are written.
                     */
                    override fun describeContents(): Int {
                        return 0
                    }

                    /**
                     * The write order must stay accounter, name, account_number, so that the
                     * creator's positional reads line up with it.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(accounter)
                        parcel.writeString(name)
                        parcel.writeString(account_number)
                    }
                }

                /**
                 * Carries a single optional refund reason under the key reason. It is parcelled as
                 * one string.
                 */
                @Serializable
                data class RefundBean(val reason: String? = null) : Parcelable {
                    /**
                     * The JvmField CREATOR below is how Parcel finds the RefundBean factory.
                     */
                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<RefundBean> = object : Parcelable.Creator<RefundBean> {
                            // Reads the one string written by writeToParcel, which may be null.
                            override fun createFromParcel(parcel: Parcel): RefundBean {
                                return RefundBean(parcel.readString())
                            }

                            // Gives the framework an array of the requested size, filled with
                            // nulls.
                            override fun newArray(size: Int): Array<RefundBean?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }

                    /**
                     * Returns 0 because the parcel holds only a string.
                     */
                    override fun describeContents(): Int {
                        return 0
                    }

                    /**
                     * Writes only reason, so the creator's single readString matches it.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(reason)
                    }
                }

            }
        }
    }
}
