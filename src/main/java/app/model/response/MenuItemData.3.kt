/*
 * Models a response whose "data" payload is a large product detail record, and supplies a
 * hand-written kotlinx.serialization encoder for that record. MenuItemData pairs the record with
 * an ErrorDetail header. OptionGroup holds the product fields, is Parcelable so instances can be
 * passed between Android components, and routes its companion serializer() to FeedItemSerializer.
 * That serializer declares a 61-element descriptor and writes each property by a fixed index. It
 * takes list and nested serializers from the companion's index-aligned serializers array, so
 * constructor order, descriptor order, array order and the indices in serialize must all change
 * together.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.*
import kotlinx.serialization.builtins.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.*
import org.koin.core.component.KoinComponent
import seller.BrandInfo
import seller.SellerEntity

/**
 * Response wrapper built on BaseResponse: the JSON key "data" maps to productData and "header"
 * maps to the ErrorDetail header. Both are constructor parameters without defaults, so input
 * missing either key cannot produce an instance through the plugin-generated serializer.
 */
@Serializable
class MenuItemData(
	@SerialName("data")
	val productData: OptionGroup,
	@SerialName("header")
	val header: ErrorDetail,
): BaseResponse(){
	/**
	 * Product detail record. Almost every property has a default, so a payload that sends only a
	 * few keys still builds an instance. Nullable properties default to null, lists to empty, and
	 * flags to false, except isExhibition, which defaults to true. coupons and isDbBookmark are
	 * var and can be changed after construction; every other property is fixed once built.
	 */
	@Parcelize
	@Serializable
	class OptionGroup(
	    @SerialName("isNew") val isNew: Boolean = false, // 最近发布的
	    @SerialName("startTime") val startTime: Long = 0,
	    @SerialName("endTime") val endTime: Long = 0,
	    @SerialName("title") val title: String? = null,
	    @SerialName("subtitle") val subtitle: String? = null,
	    @SerialName("imageUrl") val imageUrl: String? = null,
	    @SerialName("inquiryCount") val inquiryCount: Int = 0,
	    @SerialName("height") val height: Int = 0,
	    @SerialName("pointPercent") val pointPercent: Float = 0.0f,
	    @SerialName("type") val type: String? = null,
	    @SerialName("text") val text: String? = null,
	    @SerialName("isBookmark") val isBookmark: Boolean = false,
	    @SerialName("simpleText") val simpleText: String = "'",
	    @SerialName("bookmarkCount") val bookmarkCount: Int = 0,
	    @SerialName("count") val count: Int = 0,
	    @SerialName("description") val description: String? = null,
	    @SerialName("originalSalePercent") val originalSalePercent: Int = 0,
	    @SerialName("isPartner") val isPartner: Boolean = false,
	    @SerialName("originalDiscount") val originalDiscount: String? = null,

	    val newApplyPriceInfo: PriceInfo? = null,
	    @SerialName("originalPriceInfo") val originalPriceInfo: PriceInfo = PriceInfo(),
	    // 大家都在看
	    @SerialName("popularCategoryId") val popularCategoryId: String? = null,
	    @SerialName("popularCategoryName") val popularCategoryName: String? = null,
	    @SerialName("popularCategoryProducts") val popularCategoryProducts: List<ProductListData.CouponProduct> = listOf(),
	    @SerialName("banner") val banner: BannerData = BannerData(),

		// 真品证明书
	    @SerialName("isGenuineCertification") val isGenuineCertification: Boolean = false,
	    @SerialName("purchaseCount") val purchaseCount: Int = 0,

	    val isCouponDownloadCompleted: Boolean = false,
	    @SerialName("rootCategoryNo") val rootCategoryNo: String? = null,
	    @SerialName("rootCategoryName") val rootCategoryName: String? = null,
		// 轮播图数组
	    @SerialName("images") val images: List<ImagesEntity> = arrayListOf(),
	    @SerialName("optionType") val optionType: String? = null,
	    @SerialName("categoryHierarchies") val categoryHierarchies: List<ProductOption>? = null,
		// 商品相关优惠券列表
	    @SerialName("coupons") var coupons: ArrayList<BaseViewModel.CouponBean> = ArrayList(),
		// 验证使用的优惠券列表
	    @SerialName("productCoupons") val productCoupons: ArrayList<BaseViewModel.CouponBean> = ArrayList(),

	    @SerialName("cartCoupons") val cartCoupons: ArrayList<BaseViewModel.CouponBean> = ArrayList(),
	    @SerialName("notes") val notes: List<ProductListData.CouponProduct>? = null,
	    @SerialName("isExhibition") val isExhibition: Boolean = true,
	    @SerialName("addInfo") val addInfo: List<AddInfoEntity> = emptyList(),
	    @SerialName("tags") val tags: List<ProductsResponseItem>? = null,
	    @SerialName("seller") val seller: SellerEntity? = null,
	    @SerialName("brandInfo") val brandInfo: BrandInfo? = null,
	    @SerialName("shippingAddress") val shippingAddress: Flags = Flags(false, false),

	    @SerialName("isSlowMovingSale") val isSlowMovingSale: Boolean = false,
	    @SerialName("isInternationalShipping") val isInternationalShipping: Boolean = false,
	    @SerialName("price") val price: String = "0",
	    @SerialName("salePrice") val salePrice: String = "0",
	    @SerialName("salePercent") val salePercent: Int = 0,
	    @SerialName("id") val id: String = "",
	    @SerialName("name") val name: String = "",
	    @SerialName("imageThumbnailUrl") val imageThumbnailUrl: String? = null,
	    @SerialName("isSell") val isSell: Boolean? = false,
	    @SerialName("isPurchased") val isPurchased: Boolean? = false,
	    @SerialName("updateTime") val updateTime: Long? = 0,
	    @SerialName("sellerName") val sellerName: String? = null,
	    @SerialName("sellerId") val sellerId: String? = null,
	    @SerialName("isTemporarySoldOut") val isTemporarySoldOut: Boolean? = false,
	    @SerialName("promotionInfo") val promotionInfo: Extras? = null,
	    @SerialName("categoryId") val categoryId: List<CategoryIdEntity>? = null,
	    @SerialName("isSoldOut") val isSoldOut: Boolean = false,

	    var isDbBookmark: Boolean = false // 是否已添加书签
	):Parcelable, KoinComponent{
		// Holds one child serializer per descriptor element, at the same position (0 to 60).
		// FeedItemSerializer reads entries 23, 30, 32 to 36, 38, 39 and 58 by index. The array is
		// cast to KSerializer<Any?> so any property value can be passed to encode calls. Because
		// of that cast, a wrong index only fails at runtime, for example with a
		// ClassCastException, not at compile time.
		companion object {
			// Child serializers, indexed by element position
			@Suppress("UNCHECKED_CAST")
			@JvmField
			val serializers: Array<KSerializer<Any?>> = arrayOf<KSerializer<*>>(Boolean.serializer(), Long.serializer(), Long.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer(), Float.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), String.serializer(), Int.serializer(), Int.serializer(), String.serializer(), Int.serializer(), Boolean.serializer(), String.serializer(), PriceInfo.serializer(), PriceInfo.serializer(), String.serializer(), String.serializer(), ListSerializer(ProductListData.CouponProduct.serializer()), BannerData.serializer(), Boolean.serializer(), Int.serializer(), Boolean.serializer(), String.serializer(), String.serializer(), ListSerializer(ImagesEntity.serializer()), String.serializer(), ListSerializer(ProductOption.serializer()), ListSerializer(BaseViewModel.CouponBean.serializer()), ListSerializer(BaseViewModel.CouponBean.serializer()), ListSerializer(BaseViewModel.CouponBean.serializer()), ListSerializer(ProductListData.CouponProduct.serializer()), Boolean.serializer(), ListSerializer(AddInfoEntity.serializer()), ListSerializer(ProductsResponseItem.serializer()), SellerEntity.serializer(), BrandInfo.serializer(), Flags.serializer(), Boolean.serializer(), Boolean.serializer(), String.serializer(), String.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer(), Long.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), Extras.serializer(), ListSerializer(CategoryIdEntity.serializer()), Boolean.serializer(), Boolean.serializer()) as Array<KSerializer<Any?>>
			/**
			 * Any caller that obtains the OptionGroup serializer through this companion function
			 * gets the shared FeedItemSerializer object, so encoding follows its default-skipping
			 * rules below.
			 */
			fun serializer(): KSerializer<OptionGroup> {
				return FeedItemSerializer
			}
		}
		// The hash depends on id alone. Two OptionGroup instances with the same id hash
		// identically even when every other field differs, and changing isDbBookmark or coupons
		// leaves the hash unchanged.
		override fun hashCode(): Int {
			return this.id.hashCode()
		}
		// Prints a short subset of fields under the label "Feed", showing isTemporarySoldOut as
		// "temp". Prices, coupons, lists and nested objects are left out, so two instances with
		// the same text can still differ.
		override fun toString(): String {
			return "Feed(title=$title, type=$type, simpleText=$simpleText, description=$description, id=$id, name=$name, sellerName=$sellerName, sellerId=$sellerId, temp=$isTemporarySoldOut)"
		}

		// One carousel image entry. Both fields are nullable and default to null. As a data class,
		// it compares and hashes by imageUrl and type.
		@Parcelize
		@Serializable
		data class ImagesEntity(
			@SerialName("imageUrl") val imageUrl: String? = null,
			@SerialName("type") val type: String? = null,
		) : Parcelable

		// Extra information line. title is required, so a payload entry without "title" cannot be
		// built by the plugin serializer. ide falls back to "DELIVERY" when absent, and the plugin
		// serializer omits it on output when it still equals that default, unless the format
		// encodes defaults.
		@Parcelize
		@Serializable
		data class AddInfoEntity(
			val title: String,
			val ide: String="DELIVERY",
		) : Parcelable

		// Custom encoder for OptionGroup. Each property is written only when the format asks for
		// defaults or the value differs from its constructor default. This keeps output small: an
		// instance built with only id and name set writes just those two elements under the usual
		// non-default configuration.
		@OptIn(InternalSerializationApi::class)
		@Serializer(forClass = OptionGroup::class)
		object FeedItemSerializer : GeneratedSerializer<OptionGroup> {
			/**
			 * The element order here defines the index used by serialize and by the serializers
			 * array. Element 0 is isNew and element 60 is isDbBookmark. Inserting a property in
			 * the middle shifts every later index in all three places.
			 */
			override val descriptor: SerialDescriptor = buildClassSerialDescriptor("product.feed.detail") {
				element("isNew", Boolean.serializer().descriptor)
				element("startTime", Long.serializer().descriptor)
				element("endTime", Long.serializer().descriptor)
				// Only elements flagged isOptional report true from descriptor.isElementOptional.
				// Non-null properties that have constructor defaults, such as inquiryCount, are
				// not flagged here.
				element("title", String.serializer().descriptor, isOptional = true)
				element("subtitle", String.serializer().descriptor, isOptional = true)
				element("imageUrl", String.serializer().descriptor, isOptional = true)
				element("inquiryCount", Int.serializer().descriptor)
				element("height", Int.serializer().descriptor)
				element("pointPercent", Float.serializer().descriptor)
				element("type", String.serializer().descriptor, isOptional = true)
				element("text", String.serializer().descriptor, isOptional = true)
				element("isBookmark", Boolean.serializer().descriptor)
				element("simpleText", String.serializer().descriptor)
				element("bookmarkCount", Int.serializer().descriptor)
				element("count", Int.serializer().descriptor)
				element("description", String.serializer().descriptor, isOptional = true)
				element("originalSalePercent", Int.serializer().descriptor)
				element("isPartner", Boolean.serializer().descriptor)
				element("originalDiscount", String.serializer().descriptor, isOptional = true)
				// newApplyPriceInfo, isCouponDownloadCompleted and isDbBookmark have no
				// @SerialName on the property. The descriptor still gives them their property
				// names as keys, so encoded output uses those names.
				element("newApplyPriceInfo", PriceInfo.serializer().descriptor, isOptional = true)
				element("originalPriceInfo", PriceInfo.serializer().descriptor)
				element("popularCategoryId", String.serializer().descriptor, isOptional = true)
				element("popularCategoryName", String.serializer().descriptor, isOptional = true)
				// Descriptors for list-typed elements are taken from the matching serializers
				// entry. Index 23 is the ListSerializer of ProductListData.CouponProduct, so this
				// element describes a list, not a single product.
				element("popularCategoryProducts", serializers[23].descriptor)
				element("banner", BannerData.serializer().descriptor)
				element("isGenuineCertification", Boolean.serializer().descriptor)
				element("purchaseCount", Int.serializer().descriptor)
				element("isCouponDownloadCompleted", Boolean.serializer().descriptor)
				element("rootCategoryNo", String.serializer().descriptor, isOptional = true)
				element("rootCategoryName", String.serializer().descriptor, isOptional = true)
				element("images", serializers[30].descriptor)
				element("optionType", String.serializer().descriptor, isOptional = true)
				element("categoryHierarchies", serializers[32].descriptor, isOptional = true)
				element("coupons", serializers[33].descriptor)
				element("productCoupons", serializers[34].descriptor)
				element("cartCoupons", serializers[35].descriptor)
				element("notes", serializers[36].descriptor, isOptional = true)
				element("isExhibition", Boolean.serializer().descriptor)
				element("addInfo", serializers[38].descriptor)
				element("tags", serializers[39].descriptor, isOptional = true)
				element("seller", serializers[40].descriptor, isOptional = true)
				element("brandInfo", serializers[41].descriptor, isOptional = true)
				element("shippingAddress", Flags.serializer().descriptor)
				element("isSlowMovingSale", Boolean.serializer().descriptor)
				element("isInternationalShipping", Boolean.serializer().descriptor)
				element("price", String.serializer().descriptor)
				element("salePrice", String.serializer().descriptor)
				element("salePercent", Int.serializer().descriptor)
				element("id", String.serializer().descriptor)
				element("name", String.serializer().descriptor)
				element("imageThumbnailUrl", String.serializer().descriptor, isOptional = true)
				element("isSell", Boolean.serializer().descriptor, isOptional = true)
				element("isPurchased", Boolean.serializer().descriptor, isOptional = true)
				element("updateTime", Long.serializer().descriptor, isOptional = true)
				element("sellerName", String.serializer().descriptor, isOptional = true)
				element("sellerId", String.serializer().descriptor, isOptional = true)
				element("temp", Boolean.serializer().descriptor, isOptional = true)
				element("promotionInfo", Extras.serializer().descriptor, isOptional = true)
				element("categoryId", serializers[58].descriptor, isOptional = true)
				element("isSoldOut", Boolean.serializer().descriptor)
				// isDbBookmark is the last element, at index 60. It matches the last entry of the
				// serializers array, which keeps the two tables the same length.
				element("isDbBookmark", Boolean.serializer().descriptor)
			}

			/**
			 * Writes the value as one structure. Each of the 61 guarded writes runs in descriptor
			 * order, and an element whose guard fails is simply absent from the output rather than
			 * written as null.
			 */
			override fun serialize(encoder: Encoder, value: OptionGroup) {
				// beginStructure must come before any element write, and endStructure closes the
				// same structure after all writes. Skipping either leaves the encoder's object
				// unbalanced.
				val output = encoder.beginStructure(descriptor)
				with(output){
					// shouldEncodeElementDefault returns true when the format is configured to
					// encode defaults, for example Json with encodeDefaults. In that case every
					// element is written. Otherwise only non-default values pass, so isNew is
					// written only when it is true.
					if (shouldEncodeElementDefault(descriptor, 0) || value.isNew) {
						encodeBooleanElement(descriptor, 0, value.isNew)
					}
					if (shouldEncodeElementDefault(descriptor, 1) || value.startTime != 0L) {
						encodeLongElement(descriptor, 1, value.startTime)
					}
					if (shouldEncodeElementDefault(descriptor, 2) || value.endTime != 0L) {
						encodeLongElement(descriptor, 2, value.endTime)
					}
					if (shouldEncodeElementDefault(descriptor, 3) || value.title != null) {
						encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.title)
					}
					if (shouldEncodeElementDefault(descriptor, 4) || value.subtitle != null) {
						encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.subtitle)
					}
					if (shouldEncodeElementDefault(descriptor, 5) || value.imageUrl != null) {
						encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.imageUrl)
					}
					if (shouldEncodeElementDefault(descriptor, 6) || value.inquiryCount != 0) {
						encodeIntElement(descriptor, 6, value.inquiryCount)
					}
					if (shouldEncodeElementDefault(descriptor, 7) || value.height != 0) {
						encodeIntElement(descriptor, 7, value.height)
					}
					// The float is compared with compareTo against 0.0f rather than with ==. An
					// ordinary value like 12.5f compares non-zero and is written, while 0.0f is
					// skipped.
					if (shouldEncodeElementDefault(descriptor, 8) || value.pointPercent.compareTo(0.0f) != 0) {
						encodeFloatElement(descriptor, 8, value.pointPercent)
					}
					if (shouldEncodeElementDefault(descriptor, 9) || value.type != null) {
						encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.type)
					}
					if (shouldEncodeElementDefault(descriptor, 10) || value.text != null) {
						encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.text)
					}
					if (shouldEncodeElementDefault(descriptor, 11) || value.isBookmark) {
						encodeBooleanElement(descriptor, 11, value.isBookmark)
					}
					// simpleText is non-null with a one-character default. It is written with
					// encodeStringElement whenever it holds any other text, including the case
					// where the server sent a different value.
					if (shouldEncodeElementDefault(descriptor, 12) || value.simpleText != "'") {
						encodeStringElement(descriptor, 12, value.simpleText)
					}
					if (shouldEncodeElementDefault(descriptor, 13) || value.bookmarkCount != 0) {
						encodeIntElement(descriptor, 13, value.bookmarkCount)
					}
					if (shouldEncodeElementDefault(descriptor, 14) || value.count != 0) {
						encodeIntElement(descriptor, 14, value.count)
					}
					if (shouldEncodeElementDefault(descriptor, 15) || value.description != null) {
						encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.description)
					}
					if (shouldEncodeElementDefault(descriptor, 16) || value.originalSalePercent != 0) {
						encodeIntElement(descriptor, 16, value.originalSalePercent)
					}
					if (shouldEncodeElementDefault(descriptor, 17) || value.isPartner) {
						encodeBooleanElement(descriptor, 17, value.isPartner)
					}
					if (shouldEncodeElementDefault(descriptor, 18) || value.originalDiscount != null) {
						encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.originalDiscount)
					}
					if (shouldEncodeElementDefault(descriptor, 19) || value.newApplyPriceInfo != null) {
						encodeNullableSerializableElement(
							descriptor, 19, PriceInfo.serializer(), value.newApplyPriceInfo
						)
					}
					// originalPriceInfo is compared with a freshly built PriceInfo() through
					// equals. It is skipped only when that comparison reports equality with the
					// default instance.
					if (shouldEncodeElementDefault(descriptor, 20) || value.originalPriceInfo != PriceInfo()) {
						encodeSerializableElement(
							descriptor, 20, PriceInfo.serializer(), value.originalPriceInfo
						)
					}
					if (shouldEncodeElementDefault(descriptor, 21) || value.popularCategoryId != null) {
						encodeNullableSerializableElement(
							descriptor, 21, String.serializer(), value.popularCategoryId
						)
					}
					if (shouldEncodeElementDefault(descriptor, 22) || value.popularCategoryName != null) {
						encodeNullableSerializableElement(
							descriptor, 22, String.serializer(), value.popularCategoryName
						)
					}
					// List comparison uses Kotlin list equality, which looks at contents, not list
					// type. An empty popularCategoryProducts equals emptyList() and is skipped,
					// while a list holding one product is written through serializers[23].
					if (shouldEncodeElementDefault(descriptor, 23) || value.popularCategoryProducts != emptyList<ProductListData.CouponProduct>()) {
						encodeSerializableElement(descriptor, 23, serializers[23], value.popularCategoryProducts)
					}
					if (shouldEncodeElementDefault(descriptor, 24) || value.banner != BannerData()) {
						encodeSerializableElement(descriptor, 24, BannerData.serializer(), value.banner)
					}
					if (shouldEncodeElementDefault(descriptor, 25) || value.isGenuineCertification) {
						encodeBooleanElement(descriptor, 25, value.isGenuineCertification)
					}
					if (shouldEncodeElementDefault(descriptor, 26) || value.purchaseCount != 0) {
						encodeIntElement(descriptor, 26, value.purchaseCount)
					}
					if (shouldEncodeElementDefault(descriptor, 27) || value.isCouponDownloadCompleted) {
						encodeBooleanElement(descriptor, 27, value.isCouponDownloadCompleted)
					}
					if (shouldEncodeElementDefault(descriptor, 28) || value.rootCategoryNo != null) {
						encodeNullableSerializableElement(descriptor, 28, String.serializer(), value.rootCategoryNo)
					}
					if (shouldEncodeElementDefault(descriptor, 29) || value.rootCategoryName != null) {
						encodeNullableSerializableElement(descriptor, 29, String.serializer(), value.rootCategoryName)
					}
					// images defaults to arrayListOf() and is compared with an empty ArrayList.
					// Any empty list, whatever its implementation, counts as the default here.
					if (shouldEncodeElementDefault(descriptor, 30) || value.images != ArrayList<ImagesEntity>()) {
						encodeSerializableElement(descriptor, 30, serializers[30], value.images)
					}
					if (shouldEncodeElementDefault(descriptor, 31) || value.optionType != null) {
						encodeNullableSerializableElement(descriptor, 31, String.serializer(), value.optionType)
					}
					// Nullable lists are written with encodeNullableSerializableElement. A
					// non-null but empty categoryHierarchies still passes the null check and is
					// written as an empty list.
					if (shouldEncodeElementDefault(descriptor, 32) || value.categoryHierarchies != null) {
						encodeNullableSerializableElement(
							descriptor, 32, serializers[32], value.categoryHierarchies
						)
					}
					// coupons is mutable, so its encoded content reflects whatever list has been
					// assigned or filled since construction. An empty list is skipped just like
					// the other coupon lists.
					if (shouldEncodeElementDefault(descriptor, 33) || value.coupons != ArrayList<BaseViewModel.CouponBean>()) {
						encodeSerializableElement(descriptor, 33, serializers[33], value.coupons)
					}
					if (shouldEncodeElementDefault(descriptor, 34) || value.productCoupons != ArrayList<BaseViewModel.CouponBean>()) {
						encodeSerializableElement(descriptor, 34, serializers[34], value.productCoupons)
					}
					if (shouldEncodeElementDefault(descriptor, 35) || value.cartCoupons != ArrayList<BaseViewModel.CouponBean>()) {
						encodeSerializableElement(descriptor, 35, serializers[35], value.cartCoupons)
					}
					if (shouldEncodeElementDefault(descriptor, 36) || value.notes != null) {
						encodeNullableSerializableElement(descriptor, 36, serializers[36], value.notes)
					}
					// isExhibition is the only boolean whose default is true, so the guard is
					// inverted: the flag is written only when it is false, or when defaults are
					// encoded.
					if (shouldEncodeElementDefault(descriptor, 37) || !value.isExhibition) {
						encodeBooleanElement(descriptor, 37, value.isExhibition)
					}
					if (shouldEncodeElementDefault(descriptor, 38) || value.addInfo != emptyList<AddInfoEntity>()) {
						encodeSerializableElement(descriptor, 38, serializers[38], value.addInfo)
					}
					if (shouldEncodeElementDefault(descriptor, 39) || value.tags != null) {
						encodeNullableSerializableElement(descriptor, 39, serializers[39], value.tags)
					}
					if (shouldEncodeElementDefault(descriptor, 40) || value.seller != null) {
						encodeNullableSerializableElement(
							descriptor, 40, SellerEntity.serializer(), value.seller
						)
					}
					if (shouldEncodeElementDefault(descriptor, 41) || value.brandInfo != null) {
						encodeNullableSerializableElement(
							descriptor, 41, BrandInfo.serializer(), value.brandInfo
						)
					}
					// shippingAddress is compared with a new Flags(false, false) through equals,
					// matching its constructor default.
					if (shouldEncodeElementDefault(descriptor, 42) || value.shippingAddress != Flags(false, false)) {
						encodeSerializableElement(descriptor, 42, Flags.serializer(), value.shippingAddress)
					}
					if (shouldEncodeElementDefault(descriptor, 43) || value.isSlowMovingSale) {
						encodeBooleanElement(descriptor, 43, value.isSlowMovingSale)
					}
					if (shouldEncodeElementDefault(descriptor, 44) || value.isInternationalShipping) {
						encodeBooleanElement(descriptor, 44, value.isInternationalShipping)
					}
					// Prices are strings defaulting to "0". A price of "0" is skipped, while
					// "0.00" differs as text and is written.
					if (shouldEncodeElementDefault(descriptor, 45) || value.price != "0") {
						encodeStringElement(descriptor, 45, value.price)
					}
					if (shouldEncodeElementDefault(descriptor, 46) || value.salePrice != "0") {
						encodeStringElement(descriptor, 46, value.salePrice)
					}
					if (shouldEncodeElementDefault(descriptor, 47) || value.salePercent != 0) {
						encodeIntElement(descriptor, 47, value.salePercent)
					}
					if (shouldEncodeElementDefault(descriptor, 48) || value.id != "") {
						encodeStringElement(descriptor, 48, value.id)
					}
					if (shouldEncodeElementDefault(descriptor, 49) || value.name != "") {
						encodeStringElement(descriptor, 49, value.name)
					}
					if (shouldEncodeElementDefault(descriptor, 50) || value.imageThumbnailUrl != null) {
						encodeNullableSerializableElement(
							descriptor, 50, String.serializer(), value.imageThumbnailUrl
						)
					}
					// Nullable booleans are checked with != false, so both true and null pass. For
					// example, isSell = null satisfies null != false and is written as an explicit
					// null element.
					if (shouldEncodeElementDefault(descriptor, 51) || value.isSell != false) {
						encodeNullableSerializableElement(descriptor, 51, Boolean.serializer(), value.isSell)
					}
					if (shouldEncodeElementDefault(descriptor, 52) || value.isPurchased != false) {
						encodeNullableSerializableElement(descriptor, 52, Boolean.serializer(), value.isPurchased)
					}
					// updateTime is a nullable Long defaulting to 0. A null value passes the != 0L
					// check and is written as null, while 0 is skipped.
					if (shouldEncodeElementDefault(descriptor, 53) || value.updateTime != 0L) {
						encodeNullableSerializableElement(descriptor, 53, Long.serializer(), value.updateTime)
					}
					if (shouldEncodeElementDefault(descriptor, 54) || value.sellerName != null) {
						encodeNullableSerializableElement(descriptor, 54, String.serializer(), value.sellerName)
					}
					if (shouldEncodeElementDefault(descriptor, 55) || value.sellerId != null) {
						encodeNullableSerializableElement(descriptor, 55, String.serializer(), value.sellerId)
					}
					if (shouldEncodeElementDefault(descriptor, 56) || value.isTemporarySoldOut != false) {
						encodeNullableSerializableElement(
							descriptor, 56, Boolean.serializer(), value.isTemporarySoldOut
						)
					}
					if (shouldEncodeElementDefault(descriptor, 57) || value.promotionInfo != null) {
						encodeNullableSerializableElement(
							descriptor, 57, Extras.serializer(), value.promotionInfo
						)
					}
					if (shouldEncodeElementDefault(descriptor, 58) || value.categoryId != null) {
						encodeNullableSerializableElement(
							descriptor, 58, serializers[58], value.categoryId
						)
					}
					if (shouldEncodeElementDefault(descriptor, 59) || value.isSoldOut) {
						encodeBooleanElement(descriptor, 59, value.isSoldOut)
					}
					// isDbBookmark is a mutable property, so toggling it on an instance changes
					// whether index 60 appears in the next encoding.
					if (shouldEncodeElementDefault(descriptor, 60) || value.isDbBookmark) {
						encodeBooleanElement(descriptor, 60, value.isDbBookmark)
					}
				}
				// Closes the structure opened by beginStructure, after all 61 guarded writes have
				// run.
				output.endStructure(descriptor)
			}

			/**
			 * OptionGroup declares no type parameters, so there are no parameter serializers to
			 * report and the array is empty.
			 */
			override fun typeParametersSerializers(): Array<KSerializer<*>> {
				return emptyArray()
			}
		}
	}

}
