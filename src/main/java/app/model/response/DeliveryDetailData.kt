/*
 * Models a delivery detail response for kotlinx.serialization and Android parcels.
 * DeliveryDetailData wraps a DataBean that holds the order totals, orderer, address and per-kind
 * line groups, and each total can come under a camelCase or a snake_case key. Most nested types
 * are both Serializable and Parcelable, so a decoded value can be passed between Android
 * components. OrderDetailsBean has a hand-written serializer that ties elements 0 to 16 to
 * constructor positions, and childSerializers, descriptor, deserialize and serialize must keep
 * that same order. Wrapper and InfoBean write their parcels by hand, so each creator must read
 * fields in the order writeToParcel wrote them.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData.AddInfo.AddInfoDetailBean
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData.AddInfo.BankBean
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData.AddInfo.RefundBean
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData.ProductItem
import app.model.response.OrderRequestCancelData.DataBean.CancelBean.DeliveryBean
import seller.BrandInfo
import seller.SellerEntity

/**
 * data has no default value, so the generated serializer requires its key; the status block comes
 * as header or meta.
 */
@Serializable
data class DeliveryDetailData(

	@SerialName("data")
	val data: DataBean, // 배송정보

	@SerialName("header")
	val header: ErrorDetail? = null,

	val meta: ErrorDetail? = null,
) : BaseResponse() {

	/** The header view of the order (see DeliveryDetailOrder). */
	typealias Order = DeliveryDetailOrder

	/**
	 * Built from data on every read rather than stored; a getter with no backing field is not part
	 * of the serialized form.
	 */
	val order: Order get() = DeliveryDetailOrder(data)

	/**
	 * Every field has a default, so keys missing from the answer decode to 0 or null. The
	 * camelCase and snake_case keys are both read.
	 */
	@Serializable
	data class DataBean(

		@SerialName("id")
		val orderId: String? = null, // 주문 아이디

		@SerialName("code")
		val code: String? = null, // 주문 코드

		@SerialName("totalProductPrice")
		val totalProductPrice: Int = 0,

		@SerialName("totalDeliveryPrice")
		val totalDeliveryPrice: Int = 0,

		@SerialName("discountPoint")
		val discountPoint: Int = 0,

		@SerialName("settlementPrice")
		val settlementPrice: Int = 0,

		@SerialName("savingPoint")
		val savingPoint: Int = 0,

		@SerialName("discountCouponPrice")
		val discountCouponPrice: Int = 0,

		@SerialName("discountProductCouponPrice")
		val discountProductCouponPrice: Int = 0,

		@SerialName("settlement")
		val settlement: PaymentMethod? = null,

		@SerialName("orderer")
		val orderer: OrdererBean? = null,

		@SerialName("shippingAddress")
		val shippingAddress: RecipientInfo? = null,

		@SerialName("normal")
		val normal: DeliveryCount? = null, // 일반 카운트

		@SerialName("ratio")
		val ratio: Double = 0.0,

		@SerialName("sellerDiscountPrice")
		val sellerDiscountPrice: Int = 0,

		@SerialName("rank")
		val rank: Int = 0,
		@SerialName("cancelDeliveryPrice")
		val cancelDeliveryPrice: Double = 0.0,
		@SerialName("cancelDeliveryPriceExcludeVat")
		val cancelDeliveryPriceExcludeVat: Int = 0,

		val total_product_price: Int = 0,
		val total_delivery_price: Int = 0,
		val discount_point: Int = 0,
		val settlement_price: Int = 0,
		val saving_point: Int = 0,
		val discount_coupon_price: Int = 0,
		val discount_product_coupon_price: Int = 0,
		val shipping_address: RecipientInfo? = null,
		val created_time: Long = 0, // 주문 일시
		val today: DeliveryCount = DeliveryCount(0), // 오늘 카운트
		val total_product_price_exclude_vat: Double = 0.0,
		val total_delivery_price_vat: Int = 0,
		val settlement_price_exclude_vat: Double = 0.0,
		val seller_discount_price: Int = 0,
		val seller_discount_price_exclude_vat: Int = 0,
		val deliveryType: String = "",
		val vatRate: Int = 10,

		val cancel_product_price: Double = 0.0,
		val cancel_product_price_vat: Int = 0,
		val cancel_product_price_exclude_vat: Double = 0.0,
		val cancel_delivery_price: Double = 0.0,
		val cancel_delivery_price_vat: Int = 0,
		val cancel_delivery_price_exclude_vat: Int = 0,
		val subtotal_exclude_point_vat: Int = 0,

		) {

		/**
		 * An order's lines of one kind (normal, today): the count, the delivery price and the
		 * stores, each with its ordered lines (`order_details`).
		 */
		@Parcelize
		@Serializable
		data class DeliveryCount(
			val count: Int = 0,
			val data: List<SellerEntity> = listOf(),
			@SerialName("delivery_price")
			val deliveryPrice: Int = 0
		) : Parcelable

		// The class-level SerialName only renames the type in its descriptor; the fields are still
		// read under their snake_case names, and a missing bank_close_time decodes to 0.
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

		// Every field has a default, so an empty object decodes and parcels to nulls, false and 0;
		// isShowCredentialUrl and sellerDeliveryCost are the only non-nullable ones.
		@Parcelize
		@Serializable
		data class DeliveryProductData(
			val currentStatusCode: String? = null,
			val currentStatusText: String? = null,
			val deliveryCount: DeliveryCount? = null,
			val deliveryDetails: PaymentMethod? = null,
			val carrier: String? = null,
			val doneTime: String? = null,
			val deliveryTime: String? = null,
			val invoiceNumber: String? = null,
			val sellerId: SellerEntity? = null,
			val brand: BrandInfo? = null,
			val cancelDate: String? = null,
			val buyConfirm: Boolean? = null,
			val inquiries: List<String>? = null,
			val reason: String? = null,
			val memo: String? = null,
			val isShowCredentialUrl: Boolean = false,
			val sellerDeliveryCost: Int = 0
		) : Parcelable

		// A missing is_certification key decodes as false, and missing name or telephone keys
		// decode as null.
		@Serializable
		@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrdererBean")
		data class OrdererBean(
			val is_certification: Boolean = false,
			val name: String? = null,
			val telephone: String? = null
		)


		// The constructor has no defaults, so Kotlin callers must pass every field; only the
		// custom OrderDetailsSerializer fills absent keys with null, false, 0 or an empty list.
		@Serializable(with = OrderDetailsBean.OrderDetailsSerializer::class)
		@Parcelize
		data class OrderDetailsBean(
			@SerialName("id")
			val id: String?,

			@SerialName("code")
			val code: String?,

			@SerialName("product")
			val product: ProductItem?,

			@SerialName("delivery")
			val delivery: ProductOption?,

			@SerialName("state")
			val state: String?,

			@SerialName("state_name")
			val state_name: String?,

			@SerialName("created_time")
			val created_time: String?,

			@SerialName("add_info")
			val add_info: AddInfo?,

			@SerialName("seller")
			val seller: SellerEntity?,

			@SerialName("brand_info")
			val brandInfoData: BrandInfo?,

			@SerialName("shipping_type")
			val shippingType: String?,

			@SerialName("isOpen")
			val isOpen: Boolean?,

			@SerialName("buttons")
			val buttons: List<String>,

			@SerialName("cancel_possible_date_text")
			val cancel_possible_date_text: String?,

			//주문 취소 가능 날짜
			@SerialName("cancel_possible_date")
			val cancel_possible_date: String?,

			@SerialName("is_exchange_reason")
			val is_exchange_reason: Boolean,

			// 리뷰 작성시 예상되는 최대 지급 포인트
			@SerialName("expect_maximum_review_point")
			val expectMaximumReviewPoint: Int

		) : Parcelable {

			/**
			 * A line's refund / payment summary, shown folded under the line on the order detail
			 * page: its header (summary: title, and the amount as description) and the rows below.
			 */
			@Serializable
			@Parcelize
			data class PaymentSummary(
				val summary: Header? = null,
				val primaryInfo: LabelValue? = null,
				val refundReason: RefundReason? = null,
				val secondaryInfo: LabelValue? = null,
				val sellerContact: Header? = null,
				val couponDiscount: Int = 0,
				val amountInfo: LabelValue? = null
			) : Parcelable {
				/**
				 * Used for both summary and sellerContact; the summary's description holds the
				 * amount.
				 */
				@Serializable
				@Parcelize
				data class Header(val title: String? = null, val description: String? = null) : Parcelable

				/**
				 * A single label and value row, used for the primary, secondary and amount rows.
				 */
				@Serializable
				@Parcelize
				data class LabelValue(val label: String? = null, val value: String? = null) : Parcelable

				/**
				 * Wraps the reason text in an object of its own instead of a bare string.
				 */
				@Serializable
				@Parcelize
				data class RefundReason(val reason: String? = null) : Parcelable
			}

			/**
			 * A hand-written GeneratedSerializer that replaces the plugin-generated one. Element
			 * index i maps to the i-th constructor parameter, and childSerializers, descriptor,
			 * deserialize and serialize all rely on that mapping, so a new or moved field has to
			 * change all four together.
			 */
			@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
			object OrderDetailsSerializer : GeneratedSerializer<OrderDetailsBean> {
				override fun childSerializers(): Array<KSerializer<*>> {
					// Position i is the serializer for element i. Elements 0 to 11, 13 and 14 are
					// nullable, while 12 (buttons), 15 (Boolean) and 16 (Int) are not.
					return arrayOf<KSerializer<*>>(
						String.serializer().nullable,
						String.serializer().nullable,
						ProductItem.serializer().nullable,
						ProductOption.serializer().nullable,
						String.serializer().nullable,
						String.serializer().nullable,
						String.serializer().nullable,
						AddInfo.serializer().nullable,
						SellerEntity.serializer().nullable,
						BrandInfo.serializer().nullable,
						String.serializer().nullable,
						Boolean.serializer().nullable,
						serializers[12] as KSerializer<*>,
						String.serializer().nullable,
						String.serializer().nullable,
						Boolean.serializer(),
						Int.serializer()
					)
				}

				// Only the list element needs a serializer of its own; the rest are built per element.
				private val serializers: Array<KSerializer<*>?> = arrayOf(
					null, null, null, null, null, null, null, null, null, null, null, null,
					ListSerializer(String.serializer()),
					null, null, null, null
				)

				/**
				 * The class has no type parameters, so there are no parameter serializers to
				 * supply.
				 */
				override fun typeParametersSerializers(): Array<KSerializer<*>> {
					return emptyArray()
				}

				/**
				 * The casts of serializers[12] to a list-of-String serializer are unchecked, which
				 * this suppresses.
				 */
				@Suppress("UNCHECKED_CAST")
				override fun deserialize(decoder: Decoder): OrderDetailsBean {
					val serialDesc: SerialDescriptor = descriptor
					val kSerializers = serializers
					// All element reads below go through this composite decoder, and it must be
					// closed by endStructure before returning.
					val beginStructure = decoder.beginStructure(serialDesc)
					beginStructure.decodeSequentially()
					var id: String? = null
					var code: String? = null
					var product: ProductItem? = null
					var sizeBean: ProductOption? = null
					var state: String? = null
					var stateName: String? = null
					var createdTime: String? = null
					var addInfo: AddInfo? = null
					var sellerBean: SellerEntity? = null
					var brandInfo: BrandInfo? = null
					var type: String? = null
					var isOpen: Boolean? = null
					var actions: List<String>? = null
					var cancelPossibleDateText: String? = null
					var cancelPossibleDate: String? = null
					var isExchangeReason = false
					// Bit 2^index is set whenever element index is read; only bit 0x800 (isOpen)
					// is checked after the loop.
					var mask = 0
					var expectMaximumReviewPoint = 0
					var hasMore = true
					// Reads elements in whatever order the input gives them until
					// decodeElementIndex returns -1 (done); a key that appears twice is decoded
					// again over the earlier value.
					while (hasMore) {
						val index = beginStructure.decodeElementIndex(serialDesc)
						when (index) {
							-1 -> hasMore = false
							0 -> {
								// The current value is passed as the previous value for the
								// element; for a plain string the newly decoded value is what is
								// kept.
								id = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									0,
									String.serializer(),
									id
								)
								// For example, reading only id and isOpen leaves mask = 1 or 2048
								// = 2049.
								mask = mask or 1
							}

							1 -> {
								code = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									1,
									String.serializer(),
									code
								)
								mask = mask or 2
							}

							2 -> {
								// Decoded with the nested ProductItem serializer; a JSON null
								// stays null.
								product =
									beginStructure.decodeNullableSerializableElement(serialDesc, 2, ProductItem.serializer(), product)
								mask = mask or 4
							}

							3 -> {
								// Element 3 is the "delivery" key, even though the local is named
								// sizeBean; it becomes the delivery field.
								sizeBean =
									beginStructure.decodeNullableSerializableElement(
										serialDesc,
										3,
										ProductOption.serializer(),
										sizeBean
									)
								mask = mask or 8
							}

							4 -> {
								state = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									4,
									String.serializer(),
									state
								)
								mask = mask or 16
							}

							5 -> {
								stateName = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									5,
									String.serializer(),
									stateName
								)
								mask = mask or 32
							}

							6 -> {
								createdTime = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									6,
									String.serializer(),
									createdTime
								)
								mask = mask or 64
							}

							7 -> {
								addInfo = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									7,
									AddInfo.serializer(),
									addInfo
								)
								mask = mask or 128
							}

							8 -> {
								sellerBean =
									beginStructure.decodeNullableSerializableElement(
										serialDesc,
										8,
										SellerEntity.serializer(),
										sellerBean
									)
								mask = mask or 256
							}

							// Read under the "brand_info" key and stored in brandInfoData.
							9 -> {
								brandInfo =
									beginStructure.decodeNullableSerializableElement(
										serialDesc,
										9,
										BrandInfo.serializer(),
										brandInfo
									)
								mask = mask or 512
							}

							// Read under the "shipping_type" key and stored in shippingType.
							10 -> {
								type =
									beginStructure.decodeNullableSerializableElement(
										serialDesc,
										10,
										String.serializer(),
										type
									)
								mask = mask or 1024
							}

							11 -> {
								isOpen = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									11,
									Boolean.serializer(),
									isOpen
								)
								// Marks that isOpen was present, so an explicit null can be told
								// apart from an absent key after the loop.
								mask = mask or 2048
							}

							12 -> {
								// Uses the non-nullable list serializer from serializers[12]. If
								// the key is absent, actions stays null and the constructor below
								// receives an empty list.
								actions = beginStructure.decodeSerializableElement(
									serialDesc,
									12,
									kSerializers[12] as KSerializer<List<String>>,
									actions
								)
								mask = mask or 4096
							}

							13 -> {
								cancelPossibleDateText = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									13,
									String.serializer(),
									cancelPossibleDateText
								)
								mask = mask or 8192
							}

							14 -> {
								cancelPossibleDate = beginStructure.decodeNullableSerializableElement(
									serialDesc,
									14,
									String.serializer(),
									cancelPossibleDate
								)
								mask = mask or 16384
							}

							15 -> {
								// Read as a primitive Boolean; it stays false when the key is
								// absent.
								isExchangeReason = beginStructure.decodeBooleanElement(serialDesc, 15)
								mask = mask or 32768
							}

							16 -> {
								// Read as a primitive Int; it stays 0 when the key is absent.
								expectMaximumReviewPoint = beginStructure.decodeIntElement(serialDesc, 16)
								mask = mask or 65536
							}

							else -> throw SerializationException("An unknown field for index $index")
						}
					}
					// Must run after the loop ends on -1 and before the object is built, so the
					// decoder leaves the structure.
					beginStructure.endStructure(serialDesc)
					// Elements absent from the input keep their default values.
					return OrderDetailsBean(
						id,
						code,
						product,
						sizeBean,
						state,
						stateName,
						createdTime,
						addInfo,
						sellerBean,
						brandInfo,
						type,
						if ((mask and 0x800) == 0) false else isOpen,
						actions ?: emptyList(),
						cancelPossibleDateText,
						cancelPossibleDate,
						isExchangeReason,
						expectMaximumReviewPoint
					)
				}

				/**
				 * The cast of serializers[12] for buttons is unchecked.
				 */
				@Suppress("UNCHECKED_CAST")
				override fun serialize(encoder: Encoder, value: OrderDetailsBean) {
					val serialDesc: SerialDescriptor = descriptor
					val beginStructure = encoder.beginStructure(serialDesc)
					// Each element is written only if the format asks for defaults or the value
					// differs from what deserialize gives a missing key. For example, with a null
					// id and defaults not encoded, the "id" key is left out, and decoding then
					// restores null.
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), value.id)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 1) || value.code != null) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.code)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || value.product != null) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 2, ProductItem.serializer(), value.product)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || value.delivery != null) {
						beginStructure.encodeNullableSerializableElement(
							serialDesc,
							3,
							ProductOption.serializer(),
							value.delivery
						)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 4) || value.state != null) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), value.state)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 5) || value.state_name != null) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.state_name)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 6) || value.created_time != null) {
						beginStructure.encodeNullableSerializableElement(
							serialDesc,
							6,
							String.serializer(),
							value.created_time
						)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 7) || value.add_info != null) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 7, AddInfo.serializer(), value.add_info)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 8) || value.seller != null) {
						beginStructure.encodeNullableSerializableElement(
							serialDesc,
							8,
							SellerEntity.serializer(),
							value.seller
						)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 9) || value.brandInfoData != null) {
						beginStructure.encodeNullableSerializableElement(
							serialDesc,
							9,
							BrandInfo.serializer(),
							value.brandInfoData
						)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 10) || value.shippingType != null) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), value.shippingType)
					}
					// The default here is false, not null. A null isOpen is therefore written as
					// an explicit null, and decoding sets bit 0x800 and keeps the null, so null
					// survives a round trip.
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 11) || value.isOpen != false) {
						beginStructure.encodeNullableSerializableElement(serialDesc, 11, Boolean.serializer(), value.isOpen)
					}
					// Compared by list equality, so only an empty buttons list is left out;
					// decoding turns the missing key back into an empty list.
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 12) || value.buttons != emptyList<String>()) {
						beginStructure.encodeSerializableElement(
							serialDesc,
							12,
							serializers[12] as KSerializer<List<String>>,
							value.buttons
						)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 13) || value.cancel_possible_date_text != null) {
						beginStructure.encodeNullableSerializableElement(
							serialDesc,
							13,
							String.serializer(),
							value.cancel_possible_date_text
						)
					}
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 14) || value.cancel_possible_date != null) {
						beginStructure.encodeNullableSerializableElement(
							serialDesc,
							14,
							String.serializer(),
							value.cancel_possible_date
						)
					}
					// Only true is written when defaults are off, since false is what a missing
					// key decodes to.
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 15) || value.is_exchange_reason) {
						beginStructure.encodeBooleanElement(serialDesc, 15, value.is_exchange_reason)
					}
					// A value of 0 is left out, matching the 0 that deserialize starts from.
					if (beginStructure.shouldEncodeElementDefault(serialDesc, 16) || value.expectMaximumReviewPoint != 0) {
						beginStructure.encodeIntElement(serialDesc, 16, value.expectMaximumReviewPoint)
					}
					// Closes the structure opened above; it runs after every element has been
					// considered.
					beginStructure.endStructure(serialDesc)
				}

				/**
				 * Built once, when the object is created. Every element is marked optional, which
				 * matches deserialize filling absent keys instead of failing.
				 */
				override val descriptor: SerialDescriptor =
					buildClassSerialDescriptor(
						"kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean"
					) {
						// childSerializers reads serializers[12], so the serializers property must
						// stay declared above descriptor; otherwise it is not yet set when this
						// block runs.
						val children = childSerializers()
						// Element names must match the SerialName of the same constructor
						// position, because the format maps keys to these indices.
						element("id", children[0].descriptor, isOptional = true)
						element("code", children[1].descriptor, isOptional = true)
						element("product", children[2].descriptor, isOptional = true)
						element("delivery", children[3].descriptor, isOptional = true)
						element("state", children[4].descriptor, isOptional = true)
						element("state_name", children[5].descriptor, isOptional = true)
						element("created_time", children[6].descriptor, isOptional = true)
						element("add_info", children[7].descriptor, isOptional = true)
						element("seller", children[8].descriptor, isOptional = true)
						element("brand_info", children[9].descriptor, isOptional = true)
						element("shipping_type", children[10].descriptor, isOptional = true)
						element("isOpen", children[11].descriptor, isOptional = true)
						// Index 12 uses the list descriptor, so a format sees buttons as a list of
						// strings.
						element("buttons", children[12].descriptor, isOptional = true)
						element("cancel_possible_date_text", children[13].descriptor, isOptional = true)
						element("cancel_possible_date", children[14].descriptor, isOptional = true)
						element("is_exchange_reason", children[15].descriptor, isOptional = true)
						element("expect_maximum_review_point", children[16].descriptor, isOptional = true)
					}
			}

			/**
			 * The parameters have no defaults, so the plugin-generated serializer requires every
			 * key here, null values included, while nested bank, payment and delivery use the
			 * imported bean types.
			 */
			@Serializable
			@Parcelize
			data class AddInfo(
				@SerialName("date")
				val date: AddInfoDetailBean?,

				@SerialName("customer_info")
				val customerInfo: AddInfoDetailBean?,

				@SerialName("point")
				val point: AddInfoDetailBean?,

				@SerialName("exchange_info")
				val exchangeInfo: AddInfoDetailBean?,

				@SerialName("bank")
				val bank: BankBean?,

				@SerialName("payment")
				val payment: RefundBean?,

				@SerialName("count")
				val count: Int,

				@SerialName("delivery")
				val delivery: DeliveryBean?,
			) : Parcelable {

				/**
				 * Gives all nulls and a count of 0 for Kotlin callers; decoding does not use it,
				 * because the generated serializer calls the primary constructor.
				 */
				constructor() : this(null, null, null, null, null, null, 0, null)
			}
		}

		/**
		 * 주문 목록 저장할 클래스로서 sellers 와 info 가 존재
		 */
		@Serializable
		@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.Wrapper")
		class Wrapper(
			/**
			 * 현재 주문 건의 판매자 별 진열(display) 및 상품 정보
			 */

			val sellers: List<SellerEntity> = emptyList(),

			val info: InfoBean? = null
		) : Parcelable {
			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<Wrapper> = WrapperCreator()
			}

			/**
			 * isDeliveryComplete is a var that takes part in equals and hashCode, so changing it
			 * changes both; it also has no SerialName, so its key is the property name.
			 */
			@Serializable
			@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.Wrapper.InfoBean")
			class InfoBean(
				@SerialName("delivery_type") val deliveryType: String? = null,
				@SerialName("arrival_expected_text") val arrivalExpectedText: String? = null,
				var isDeliveryComplete: Boolean? = false
			) : Parcelable {
				companion object {
					@JvmField
					val CREATOR: Parcelable.Creator<InfoBean> = InfoBeanCreator()
				}

				/**
				 * The parcel carries only strings and ints, so no content flags are reported.
				 */
				override fun describeContents(): Int {
					return 0
				}

				/**
				 * Compares all three fields, so two instances are equal only when deliveryType,
				 * arrivalExpectedText and isDeliveryComplete all match.
				 */
				override fun equals(other: Any?): Boolean {
					if (this === other) return true
					if (other !is InfoBean) return false

					if (deliveryType != other.deliveryType) return false
					if (arrivalExpectedText != other.arrivalExpectedText) return false
					if (isDeliveryComplete != other.isDeliveryComplete) return false

					return true
				}

				override fun hashCode(): Int {
					// hashCode on a null Kotlin reference is 0, so all-null fields give 31 * (31 *
					// 0 + 0) + 0 = 0.
					var result = deliveryType.hashCode()
					result = 31 * result + arrivalExpectedText.hashCode()
					result = 31 * result + isDeliveryComplete.hashCode()
					return result
				}

				/**
				 * The text labels the fields with their snake_case serial names, not the property
				 * names.
				 */
				override fun toString(): String {
					return "InfoBean(delivery_type=$deliveryType, arrival_expected_text=$arrivalExpectedText, isDeliveryComplete=$isDeliveryComplete)"
				}

				/**
				 * The layout is deliveryType, then arrivalExpectedText, then the flag and optional
				 * value; InfoBeanCreator reads it in exactly this order.
				 */
				override fun writeToParcel(parcel: Parcel, p1: Int) {
					parcel.writeString(deliveryType)
					parcel.writeString(arrivalExpectedText)
					// null is written as 0; otherwise 1 followed by the value
					parcel.writeInt(isDeliveryComplete?.let { parcel.writeInt(1); if (it) 1 else 0 } ?: 0)
				}

				class InfoBeanCreator : Parcelable.Creator<InfoBean> {
					/**
					 * The arguments are evaluated left to right, which matches the write order in
					 * writeToParcel.
					 */
					override fun createFromParcel(parcel: Parcel): InfoBean {
						return InfoBean(
							parcel.readString(),
							parcel.readString(),
							if (parcel.readInt() == 0) {
								// A leading 0 means null was written, and no value int follows.
								null
							} else {
								// Any non-zero value reads as true.
								parcel.readInt() != 0
							}
						)
					}

					/**
					 * Required by Parcelable.Creator for arrays of this type; every slot starts as
					 * null.
					 */
					override fun newArray(size: Int): Array<InfoBean?> {
						return arrayOfNulls<InfoBean>(size)
					}
				}
			}

			/**
			 * sellers is compared as a list, element by element with SellerEntity.equals, and info
			 * uses InfoBean.equals.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Wrapper) return false

				if (sellers != other.sellers) return false
				if (info != other.info) return false

				return true
			}

			override fun hashCode(): Int {
				var result = sellers.hashCode()
				// A null info adds 0, so only the sellers list affects the hash then.
				result = 31 * result + info.hashCode()
				return result
			}

			/**
			 * Prints the sellers list and info through their own toString.
			 */
			override fun toString(): String {
				return "Wrapper(sellers=$sellers, info=$info)"
			}

			/**
			 * No file descriptors are written, so the contents flag is 0.
			 */
			override fun describeContents(): Int {
				return 0
			}

			/**
			 * The layout is the seller count, each seller in list order, then 1 plus info or a
			 * lone 0; WrapperCreator depends on this order.
			 */
			override fun writeToParcel(parcel: Parcel, p1: Int) {
				// A local extension that writes every remaining seller with the same flags it was
				// given.
				fun Iterator<SellerEntity>.str() {
					while (hasNext()) {
						next().writeToParcel(parcel, p1)
					}
				}
				parcel.writeInt(sellers.size)
				sellers.iterator().str()
				// Writes a presence flag so the creator knows whether InfoBean data follows.
				if (info != null) {
					parcel.writeInt(1)
					info.writeToParcel(parcel, p1)
				} else {
					parcel.writeInt(0)
				}
			}

			class WrapperCreator : Parcelable.Creator<Wrapper> {
				override fun createFromParcel(parcel: Parcel): Wrapper {
					// The count comes first and sizes the list; a negative count makes the
					// ArrayList constructor throw.
					val size = parcel.readInt()
					return Wrapper(
						ArrayList<SellerEntity>(size).apply {
							var toInt = 0
							// Reads exactly size sellers, in the order they were written, before
							// reading the info flag.
							while (toInt != size) {
								add(SellerEntity.CREATOR.createFromParcel(parcel))
								toInt++
							}
						},
						if (parcel.readInt() == 0) {
							null
						} else {
							// Delegates to InfoBeanCreator, which consumes its strings and the
							// completion flag from the same parcel position.
							InfoBean.CREATOR.createFromParcel(parcel)
						}
					)
				}

				/**
				 * Required by Parcelable.Creator; the returned array holds only nulls.
				 */
				override fun newArray(size: Int): Array<Wrapper?> {
					return arrayOfNulls<Wrapper>(size)
				}
			}
		}
	}

}
