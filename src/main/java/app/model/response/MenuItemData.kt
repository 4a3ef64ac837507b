/*
 * Decodes a product response from JSON with kotlinx.serialization and carries its product record
 * between Android components in a Parcel. MenuItemData wraps one OptionGroup, whose properties
 * take their values from JSON keys that often differ from their names, such as title from "memo"
 * and height from "point". Read-only accessors re-expose those fields under the names that card
 * and detail views read, and one of them asks the Koin-injected AccountManager's database for the
 * bookmark state on every read. OptionGroup parcels itself by hand, so writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order with the same
 * presence markers. Flags and Extras also parcel by hand, while the smaller nested types rely on
 * @Parcelize or a custom Parceler.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import account.AccountManager
import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.ResponseInfo
import app.model.response.ItemSorting.PriceInfo
import app.model.response.ProductListData.CouponProduct
import com.zenvarel.app.base.database.table.BookMarkDataTable.BookMarkType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import seller.BrandInfo
import seller.SellerEntity

/**
 * Top-level response: the product record sits under "data" and the response info under "info".
 * Neither has a default, so kotlinx.serialization fails decoding when either key is missing, while
 * a missing "header" leaves header null.
 */
@Serializable
class MenuItemData(
    val data: OptionGroup,
    val info: ResponseInfo,
    @SerialName("header")
    val header: ErrorDetail? = null,
) : BaseResponse() {

    /** The product as the detail page's sections (app.product.detail) name it. */
    typealias ProductData = OptionGroup

    /**
     * 상품 관련 데이터
     */
    @Serializable
    class OptionGroup(
        @SerialName("is_new")
        val isNew: Boolean = false,

        @SerialName("start_time")
        val startTime: Long = 0,

        @SerialName("end_time")
        val endTime: Long = 0,

        @SerialName("memo")
        val title: String? = null,

        @SerialName("delivery_price")
        val subtitle: String? = null,

        @SerialName("free_delivery_price")
        val imageUrl: String? = null,
        @SerialName("inquiry_count")
        val inquiryCount: Int = 0,
        @SerialName("point")
        val height: Int = 0,
        @SerialName("point_percent")
        val pointPercent: Float = 0f,
        @SerialName("type")
        val type: String? = null,
        @SerialName("text")
        val text: String? = null,
        @SerialName("_isBookmark")
        val isBookmark: Boolean = false,
        @SerialName("simple_text")
        val simpleText: String = "",
        @SerialName("bookmark_count")
        val bookmarkCount: Int = 0,
        @SerialName("original_point")
        val count: Int = 0,
        @SerialName("original_sale_price")
        val description: String? = null,
        @SerialName("original_sale_percent")
        val originalSalePercent: Int = 0,
        @SerialName("is_partner")
        val isPartner: Boolean = false,
        @SerialName("original_discount")
        val originalDiscount: String? = null,
        @SerialName("new_apply_price_info")
        val newApplyPriceInfo: PriceInfo? = null,
        @SerialName("original_price_info")
        val originalPriceInfo: PriceInfo = PriceInfo(),
        @SerialName("popular_category_id")
        val popularCategoryId: String? = null,
        @SerialName("popular_category_name")
        val popularCategoryName: String? = null,
        @SerialName("popular_category_products")
        val popularCategoryProducts: List<CouponProduct> = listOf(),
        @SerialName("banner")
        val banner: BannerData = BannerData(),
        @SerialName("is_genuine_certification")
        val isGenuineCertification: Boolean = false,
        @SerialName("purchase_count")
        val purchaseCount: Int = 0,
        @SerialName("is_coupon_download_completed")
        val isCouponDownloadCompleted: Boolean = false,
        @SerialName("root_category_no")
        val rootCategoryNo: String? = null,
        @SerialName("root_category_name")
        val rootCategoryName: String? = null,
        @SerialName("images")
        val images: List<ImagesEntity> = listOf(),
        @SerialName("option_type")
        val optionType: String? = null,
        @SerialName("category_hierarchies")
        val categoryHierarchies: List<ProductOption>? = null,
        @SerialName("coupons")
        var coupons: ArrayList<CouponListData.DataBean> = ArrayList<CouponListData.DataBean>(),
        @SerialName("product_coupons")
        val productCoupons: ArrayList<CouponListData.DataBean> = ArrayList<CouponListData.DataBean>(),
        @SerialName("cart_coupons")
        val cartCoupons: ArrayList<CouponListData.DataBean> = ArrayList<CouponListData.DataBean>(),
        @SerialName("relatation_products")
        val notes: List<CouponProduct>? = null,
        @SerialName("isExhibition")
        val isExhibition: Boolean = false,
        @SerialName("add_info")
        val addInfo: List<AddInfoEntity> = listOf(),
        @SerialName("tags")
        val tags: List<ProductsResponseItem>? = null,
        @SerialName("seller")
        val seller: SellerEntity? = null,
        @SerialName("brandInfoData")
        val brandInfo: BrandInfo? = null,
        @SerialName("shipping_address")
        val shippingAddress: Flags = Flags(),
        @SerialName("is_slow_moving_sale")
        val isSlowMovingSale: Boolean = false,
        @SerialName("is_international_shipping")
        val isInternationalShipping: Boolean = false,
        @SerialName("price")
        val price: String = "",
        @SerialName("sale_price")
        val salePrice: String = "",
        @SerialName("sale_percent")
        val salePercent: Int = 0,
        @SerialName("id")
        val id: String? = null,
        @SerialName("name")
        val name: String = "",
        @SerialName("image_thumbnail_url")
        val imageThumbnailUrl: String? = null,
        @SerialName("is_sell")
        val isSell: Boolean? = null,
        @SerialName("is_purchased")
        val isPurchased: Boolean? = null,
        @SerialName("updateTm")
        val updateTime: Long? = null,
        @SerialName("sellerName")
        val sellerName: String? = null,
        @SerialName("sellerId")
        val sellerId: String? = null,
        @SerialName("is_temporary_sold_out")
        val isTemporarySoldOut: Boolean? = null,
        @SerialName("promotionInfo")
        val promotionInfo: Extras? = null,
        @SerialName("categoryId")
        val categoryId: List<CategoryIdEntity>? = null,
        val isSoldOut: Boolean = false,
        var isDbBookmark: Boolean = false, // 북마크 된 상품인지
    ) : Parcelable, KoinComponent {

        // Koin's inject returns a Lazy, so the AccountManager is looked up only on the first read
        // of value, not when the record is decoded or unparcelled. @Transient keeps it out of
        // JSON, writeToParcel never writes it, and equals, hashCode and toString ignore it.
        @Transient
        val lazyProvider = inject<AccountManager>()
        // Computed again on every read: it passes the product id (an empty string when id is
        // null), the server's isBookmark flag and the PRODUCT type to isBookMarked on the injected
        // AccountManager's database handle. It has no backing field, so it is neither serialized
        // nor parcelled, and a list that reads it for each row calls isBookMarked once per row per
        // read.
        @Transient
        val isBookmarkedProduct: Boolean
            get() = lazyProvider.value.databaseHandle.isBookMarked(id ?: "", isBookmark, BookMarkType.PRODUCT)

        /** The names the product cards read: the product's name, its discount, its list price, and whether it is off sale. */
        val productName: String get() = name
        // Reads salePercent, the "sale_percent" key, not originalSalePercent. Like the other
        // accessors here it keeps no copy of its own, so it follows the stored field.
        val discountRate: Int get() = salePercent
        // Returns price, the "price" key. The value decoded from "original_sale_price" is held in
        // description, and this accessor does not read it.
        fun originalPrice(): String = price
        // True only when isSell is explicitly false. A null isSell, as when the "is_sell" key is
        // missing, counts as still on sale.
        val isDiscontinued: Boolean get() = isSell == false

        /** The names the detail page's sections read: id, prices, the applied price breakdown, like, delivery and points. */
        val product_id: String get() = id.orEmpty()
        val sale_price: String get() = salePrice
        // The property price already compiles to a JVM getter named getPrice, so this function
        // would clash with it. @JvmName gives the function the JVM name priceText, while Kotlin
        // callers still write getPrice().
        @JvmName("priceText") fun getPrice(): String = price
        // Prefers the applied breakdown: newApplyPriceInfo when "new_apply_price_info" was
        // present, otherwise originalPriceInfo, which defaults to PriceInfo() when its key is
        // missing. For example, with only "original_price_info" in the JSON, both
        // seller_discount_price and pointAmount come from that object.
        val price_info: PriceInfo get() = newApplyPriceInfo ?: originalPriceInfo
        // Read through price_info, so it follows the same choice between the applied and original
        // breakdowns, and it is null whenever the chosen object's new_discount is null.
        val seller_discount_price: String? get() = price_info.new_discount
        // Delegates to isBookmarkedProduct, so each read repeats the database lookup instead of
        // using isBookmark or isDbBookmark directly.
        val isLiked: Boolean get() = isBookmarkedProduct
        val is_overseas: Boolean get() = isInternationalShipping
        val point_rate: Float get() = pointPercent
        // Points come from the chosen price breakdown, not from height, even though height is the
        // field decoded from the "point" key.
        val pointAmount: Int get() = price_info.point

        // Compares every constructor property in declaration order and returns at the first
        // difference. lazyProvider and the computed accessors take no part. Mutable coupons and
        // isDbBookmark are included, so changing either after the record is placed in a HashSet or
        // used as a map key means lookups no longer find it.
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OptionGroup) return false

                if (this.isNew != other.isNew) return false
                if (this.startTime != other.startTime) return false
                if (this.endTime != other.endTime) return false
                if (this.title != other.title) return false
                if (this.subtitle != other.subtitle) return false
                if (this.imageUrl != other.imageUrl) return false
                if (this.inquiryCount != other.inquiryCount) return false
                if (this.height != other.height) return false
                if (this.pointPercent.compareTo(other.pointPercent) != 0) return false
                if (this.type != other.type) return false
                if (this.text != other.text) return false
                if (this.isBookmark != other.isBookmark) return false
                if (this.simpleText != other.simpleText) return false
                if (this.bookmarkCount != other.bookmarkCount) return false
                if (this.count != other.count) return false
                if (this.description != other.description) return false
                if (this.originalSalePercent != other.originalSalePercent) return false
                if (this.isPartner != other.isPartner) return false
                if (this.originalDiscount != other.originalDiscount) return false
                if (this.newApplyPriceInfo != other.newApplyPriceInfo) return false
                if (this.originalPriceInfo != other.originalPriceInfo) return false
                if (this.popularCategoryId != other.popularCategoryId) return false
                if (this.popularCategoryName != other.popularCategoryName) return false
                if (this.popularCategoryProducts != other.popularCategoryProducts) return false
                if (this.banner != other.banner) return false
                if (this.isGenuineCertification != other.isGenuineCertification) return false
                if (this.purchaseCount != other.purchaseCount) return false
                if (this.isCouponDownloadCompleted != other.isCouponDownloadCompleted) return false
                if (this.rootCategoryNo != other.rootCategoryNo) return false
                if (this.rootCategoryName != other.rootCategoryName) return false
                if (this.images != other.images) return false
                if (this.optionType != other.optionType) return false
                if (this.categoryHierarchies != other.categoryHierarchies) return false
                // Lists compare element by element through their own equals, so two records with
                // equal coupon entries in a different order are unequal.
                if (this.coupons != other.coupons) return false
                if (this.productCoupons != other.productCoupons) return false
                if (this.cartCoupons != other.cartCoupons) return false
                if (this.notes != other.notes) return false
                if (this.isExhibition != other.isExhibition) return false
                if (this.addInfo != other.addInfo) return false
                if (this.tags != other.tags) return false
                if (this.seller != other.seller) return false
                if (this.brandInfo != other.brandInfo) return false
                if (this.shippingAddress != other.shippingAddress) return false
                if (this.isSlowMovingSale != other.isSlowMovingSale) return false
                if (this.isInternationalShipping != other.isInternationalShipping) return false
                if (this.price != other.price) return false
                if (this.salePrice != other.salePrice) return false
                if (this.salePercent != other.salePercent) return false
                if (this.id != other.id) return false
                if (this.name != other.name) return false
                if (this.imageThumbnailUrl != other.imageThumbnailUrl) return false
                if (this.isSell != other.isSell) return false
                if (this.isPurchased != other.isPurchased) return false
                if (this.updateTime != other.updateTime) return false
                if (this.sellerName != other.sellerName) return false
                if (this.sellerId != other.sellerId) return false
                if (this.isTemporarySoldOut != other.isTemporarySoldOut) return false
                if (this.promotionInfo != other.promotionInfo) return false
                if (this.categoryId != other.categoryId) return false
                if (this.isSoldOut != other.isSoldOut) return false
                if (this.isDbBookmark != other.isDbBookmark) return false

                return true
        }

        // Folds the same fields as equals, in the same order, as result = 31 * result + fieldHash,
        // counting true as 1, false as 0 and null as 0, so equal records hash alike. For example,
        // isNew = true and startTime = 0 give 1, then 31 * 1 + 0 = 31, before endTime is added.
        override fun hashCode(): Int {
                var result = if (isNew) 1 else 0
                result = 31 * result + startTime.hashCode()
                result = 31 * result + endTime.hashCode()
                result = 31 * result + (title?.hashCode() ?: 0)
                result = 31 * result + (subtitle?.hashCode() ?: 0)
                result = 31 * result + (imageUrl?.hashCode() ?: 0)
                // An Int is added as its own value, since an Int's hash is the Int itself.
                result = 31 * result + inquiryCount
                result = 31 * result + height
                result = 31 * result + pointPercent.hashCode()
                result = 31 * result + (type?.hashCode() ?: 0)
                result = 31 * result + (text?.hashCode() ?: 0)
                result = 31 * result + (if (isBookmark) 1 else 0)
                result = 31 * result + simpleText.hashCode()
                result = 31 * result + bookmarkCount
                result = 31 * result + count
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + originalSalePercent
                result = 31 * result + (if (isPartner) 1 else 0)
                result = 31 * result + (originalDiscount?.hashCode() ?: 0)
                result = 31 * result + (newApplyPriceInfo?.hashCode() ?: 0)
                result = 31 * result + originalPriceInfo.hashCode()
                result = 31 * result + (popularCategoryId?.hashCode() ?: 0)
                result = 31 * result + (popularCategoryName?.hashCode() ?: 0)
                result = 31 * result + popularCategoryProducts.hashCode()
                result = 31 * result + banner.hashCode()
                result = 31 * result + (if (isGenuineCertification) 1 else 0)
                result = 31 * result + purchaseCount
                result = 31 * result + (if (isCouponDownloadCompleted) 1 else 0)
                result = 31 * result + (rootCategoryNo?.hashCode() ?: 0)
                result = 31 * result + (rootCategoryName?.hashCode() ?: 0)
                result = 31 * result + images.hashCode()
                result = 31 * result + (optionType?.hashCode() ?: 0)
                result = 31 * result + (categoryHierarchies?.hashCode() ?: 0)
                result = 31 * result + coupons.hashCode()
                result = 31 * result + productCoupons.hashCode()
                result = 31 * result + cartCoupons.hashCode()
                result = 31 * result + (notes?.hashCode() ?: 0)
                result = 31 * result + (if (isExhibition) 1 else 0)
                result = 31 * result + addInfo.hashCode()
                result = 31 * result + (tags?.hashCode() ?: 0)
                result = 31 * result + (seller?.hashCode() ?: 0)
                result = 31 * result + (brandInfo?.hashCode() ?: 0)
                result = 31 * result + shippingAddress.hashCode()
                result = 31 * result + (if (isSlowMovingSale) 1 else 0)
                result = 31 * result + (if (isInternationalShipping) 1 else 0)
                result = 31 * result + price.hashCode()
                result = 31 * result + salePrice.hashCode()
                result = 31 * result + salePercent
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + name.hashCode()
                result = 31 * result + (imageThumbnailUrl?.hashCode() ?: 0)
                result = 31 * result + (isSell?.hashCode() ?: 0)
                result = 31 * result + (isPurchased?.hashCode() ?: 0)
                result = 31 * result + (updateTime?.hashCode() ?: 0)
                result = 31 * result + (sellerName?.hashCode() ?: 0)
                result = 31 * result + (sellerId?.hashCode() ?: 0)
                result = 31 * result + (isTemporarySoldOut?.hashCode() ?: 0)
                result = 31 * result + (promotionInfo?.hashCode() ?: 0)
                result = 31 * result + (categoryId?.hashCode() ?: 0)
                result = 31 * result + (if (isSoldOut) 1 else 0)
                result = 31 * result + (if (isDbBookmark) 1 else 0)
                return result
        }

        // Labels each value with its JSON key rather than its property name, for example memo for
        // title and point for height, under the name ProductDataEntity. Every field is printed,
        // including the full coupon lists, so the string grows with list sizes.
        override fun toString(): String {
                return "ProductDataEntity(" +
                                "is_new=$isNew, " +
                                "start_time=$startTime, " +
                                "end_time=$endTime, " +
                                "memo=$title, " +
                                "delivery_price=$subtitle, " +
                                "free_delivery_price=$imageUrl, " +
                                "inquiry_count=$inquiryCount, " +
                                "point=$height, " +
                                "point_percent=$pointPercent, " +
                                "type=$type, " +
                                "text=$text, " +
                                "_isBookmark=$isBookmark, " +
                                "simple_text=$simpleText, " +
                                "bookmark_count=$bookmarkCount, " +
                                "original_point=$count, " +
                                "original_sale_price=$description, " +
                                "original_sale_percent=$originalSalePercent, " +
                                "is_partner=$isPartner, " +
                                "original_discount=$originalDiscount, " +
                                "new_apply_price_info=$newApplyPriceInfo, " +
                                "original_price_info=$originalPriceInfo, " +
                                "popular_category_id=$popularCategoryId, " +
                                "popular_category_name=$popularCategoryName, " +
                                "popular_category_products=$popularCategoryProducts, " +
                                "banner=$banner, " +
                                "is_genuine_certification=$isGenuineCertification, " +
                                "purchase_count=$purchaseCount, " +
                                "is_coupon_download_completed=$isCouponDownloadCompleted, " +
                                "root_category_no=$rootCategoryNo, " +
                                "root_category_name=$rootCategoryName, " +
                                "images=$images, " +
                                "option_type=$optionType, " +
                                "category_hierarchies=$categoryHierarchies, " +
                                "coupons=" + coupons + ", " +
                                "product_coupons=" + productCoupons + ", " +
                                "cart_coupons=" + cartCoupons + ", " +
                                "relatation_products=$notes, " +
                                "isExhibition=$isExhibition, " +
                                "add_info=$addInfo, " +
                                "tags=$tags, " +
                                "seller=$seller, " +
                                "brandInfoData=$brandInfo, " +
                                "shipping_address=$shippingAddress, " +
                                "is_slow_moving_sale=$isSlowMovingSale, " +
                                "is_international_shipping=$isInternationalShipping, " +
                                "price=$price, " +
                                "sale_price=$salePrice, " +
                                "sale_percent=$salePercent, " +
                                "id=$id, " +
                                "name=$name, " +
                                "image_thumbnail_url=$imageThumbnailUrl, " +
                                "is_sell=$isSell, " +
                                "is_purchased=$isPurchased, " +
                                "updateTm=$updateTime, " +
                                "sellerName=$sellerName, " +
                                "sellerId=$sellerId, " +
                                "is_temporary_sold_out=$isTemporarySoldOut, " +
                                "promotionInfo=$promotionInfo, " +
                                "categoryId=$categoryId, " +
                                "isSoldOut=$isSoldOut, " +
                                "isDbBookmark=$isDbBookmark)"
        }



        // Returns 0, declaring no special contents such as file descriptors in the parcelled form.
        override fun describeContents(): Int {
            return 0
        }

        // Writes every constructor field in declaration order, which is the order createFromParcel
        // reads them. Booleans go out as Int 1 or 0. A nullable object or list first writes a
        // marker: 0 for null, or 1 followed by the value. A list writes its size, then each
        // element through the element's own writeToParcel with no class name, so the reader must
        // know each element's type. Inserting, removing or reordering a write here without the
        // same change in createFromParcel shifts every later read.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Serialize a int value.
            out.writeInt(if (isNew) 1 else 0)
            // Serialize a long value.
            out.writeLong(startTime)
            // Serialize a long value.
            out.writeLong(endTime)
            // Serialize a String value.
            out.writeString(title)
            // Serialize a String value.
            out.writeString(subtitle)
            // Serialize a String value.
            out.writeString(imageUrl)
            // Serialize a int value.
            out.writeInt(inquiryCount)
            // Serialize a int value.
            out.writeInt(height)
            // Serialize a Float value.
            out.writeFloat(pointPercent)
            // Serialize a String value.
            out.writeString(type)
            // Serialize a String value.
            out.writeString(text)
            // Serialize a int value.
            out.writeInt(if (isBookmark) 1 else 0)
            // Serialize a String value.
            out.writeString(simpleText)
            // Serialize a int value.
            out.writeInt(bookmarkCount)
            // Serialize a int value.
            out.writeInt(count)
            // Serialize a String value.
            out.writeString(description)
            // Serialize a int value.
            out.writeInt(originalSalePercent)
            // Serialize a int value.
            out.writeInt(if (isPartner) 1 else 0)
            // Serialize a String value.
            out.writeString(originalDiscount)
            // Serialize a nullable parcelable value.
            if (newApplyPriceInfo == null) {
                // Null writes only this marker, so the reader must skip the PriceInfo read when it
                // sees 0.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // PriceInfo writes its own fields here. CREATOR's read<PriceInfo> finds its
                // creator by type and reads them back.
                newApplyPriceInfo!!.writeToParcel(out, flags)
            }
            // Serialize a Parcelable value.
            originalPriceInfo.writeToParcel(out, flags)
            // Serialize a String value.
            out.writeString(popularCategoryId)
            // Serialize a String value.
            out.writeString(popularCategoryName)
            // Serialize a List value.
            out.writeInt(popularCategoryProducts.size)
            // The size written above comes first. readList reads that count, then the same number
            // of CouponProduct objects, so an empty list writes just 0.
            for (value in popularCategoryProducts) {
                (value as CouponProduct).writeToParcel(out, flags)
            }
            // Serialize a Parcelable value.
            banner.writeToParcel(out, flags)
            // Serialize a int value.
            out.writeInt(if (isGenuineCertification) 1 else 0)
            // Serialize a int value.
            out.writeInt(purchaseCount)
            // Serialize a int value.
            out.writeInt(if (isCouponDownloadCompleted) 1 else 0)
            // Serialize a String value.
            out.writeString(rootCategoryNo)
            // Serialize a String value.
            out.writeString(rootCategoryName)
            // Serialize a List value.
            out.writeInt(images.size)
            // Uses the same size-then-elements layout as popularCategoryProducts, read back as
            // ImagesEntity through its @Parcelize-generated creator.
            for (value in images) {
                (value as ImagesEntity).writeToParcel(out, flags)
            }
            // Serialize a String value.
            out.writeString(optionType)
            // Serialize a nullable List value.
            if (categoryHierarchies == null) {
                // Worked example of the marker: null writes [0], an empty list writes [1, 0], and
                // a two-item list writes [1, 2] followed by both items. Null and empty therefore
                // stay distinct after a round trip.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The size comes after the presence marker, and the reader reads it only after
                // seeing 1.
                out.writeInt(categoryHierarchies!!.size)
                for (value in categoryHierarchies) {
                    value.writeToParcel(out, flags)
                }
            }
            // Serialize a List value.
            out.writeInt(coupons.size)
            // coupons is a var, so the list written is whichever list it holds at the moment of
            // parcelling. It is non-null, so it needs no presence marker.
            for (value in coupons) {
                value.writeToParcel(out, flags)
            }
            // Serialize a List value.
            out.writeInt(productCoupons.size)
            // productCoupons and cartCoupons use the same layout as coupons: size, then each
            // coupon, read back by readList in this same position.
            for (value in productCoupons) {
                value.writeToParcel(out, flags)
            }
            // Serialize a List value.
            out.writeInt(cartCoupons.size)
            for (value in cartCoupons) {
                value.writeToParcel(out, flags)
            }
            // Serialize a nullable List value.
            if (notes == null) {
                // notes holds the "relatation_products" list. Null writes only 0; otherwise it
                // writes 1, the size and the products.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(notes!!.size)
                for (value in notes) {
                    value.writeToParcel(out, flags)
                }
            }
            // Serialize a int value.
            out.writeInt(if (isExhibition) 1 else 0)
            // Serialize a List value.
            out.writeInt(addInfo.size)
            // addInfo is non-null, so only the size precedes the entries. AddInfoEntity's writer
            // is generated by @Parcelize.
            for (value in addInfo) {
                (value as AddInfoEntity).writeToParcel(out, flags)
            }
            // Serialize a nullable List value.
            if (tags == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(tags!!.size)
                for (value in tags) {
                    value.writeToParcel(out, flags)
                }
            }
            // Serialize a nullable parcelable value.
            if (seller == null) {
                // SellerEntity writes itself after a 1. The reader calls SellerEntity.CREATOR
                // directly after reading a nonzero marker.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                seller!!.writeToParcel(out, flags)
            }
            // Serialize a nullable parcelable value.
            if (brandInfo == null) {
                // brandInfo uses the same marker scheme and is read back through
                // BrandInfo.CREATOR.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                brandInfo!!.writeToParcel(out, flags)
            }
            // Serialize a Parcelable value.
            shippingAddress.writeToParcel(out, flags)
            // Serialize a int value.
            out.writeInt(if (isSlowMovingSale) 1 else 0)
            // Serialize a int value.
            out.writeInt(if (isInternationalShipping) 1 else 0)
            // Serialize a String value.
            out.writeString(price)
            // Serialize a String value.
            out.writeString(salePrice)
            // Serialize a int value.
            out.writeInt(salePercent)
            // Serialize a String value.
            out.writeString(id)
            // Serialize a String value.
            out.writeString(name)
            // Serialize a String value.
            out.writeString(imageThumbnailUrl)
            // Serialize a nullable boolean value.
            if (isSell == null) {
                // Null writes a single 0, and a present value writes 1 and then the flag. The reader has to tell the two cases apart from what it reads first.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Worked example of the three states: null writes [0], true writes [1, 1] and
                // false writes [1, 0]. The reader returns null, true or false accordingly.
                out.writeInt(if (isSell!!) 1 else 0)
            }
            // Serialize a nullable boolean value.
            if (isPurchased == null) {
                // isPurchased uses the same three-state layout as isSell.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isPurchased!!) 1 else 0)
            }
            // Serialize a nullable value.
            if (updateTime == null) {
                // updateTime is a nullable Long: null writes [0], and a value writes [1] followed
                // by the Long. The reader calls readLong only after a nonzero marker.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(updateTime!!)
            }
            // Serialize a String value.
            out.writeString(sellerName)
            // Serialize a String value.
            out.writeString(sellerId)
            // Serialize a nullable boolean value.
            if (isTemporarySoldOut == null) {
                // isTemporarySoldOut, like isSell, writes a marker and then the flag.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isTemporarySoldOut!!) 1 else 0)
            }
            // Serialize a nullable parcelable value.
            if (promotionInfo == null) {
                // Extras writes its five strings here after the marker. The reader uses
                // Extras.createFromParcel, which reads them in the same order.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                promotionInfo!!.writeToParcel(out, flags)
            }
            // Serialize a nullable List value.
            if (categoryId == null) {
                // categoryId follows the nullable-list layout of categoryHierarchies: a marker,
                // then the size and elements only when present.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(categoryId!!.size)
                for (value in categoryId) {
                    value.writeToParcel(out, flags)
                }
            }
            // Serialize a int value.
            out.writeInt(if (isSoldOut) 1 else 0)
            // Serialize a int value.
            out.writeInt(if (isDbBookmark) 1 else 0)
        }

        // Named CREATOR so the companion compiles to the static CREATOR field that Android's
        // Parcelable lookup and parcelableCreator<OptionGroup>() expect to find on the class.
        companion object CREATOR : Parcelable.Creator<OptionGroup> {
            /**
             * Reads back what writeToParcel writes, field by field in its order and with its
             * markers. Named arguments are evaluated in source order, so this list fixes the read
             * order.
             */
            override fun createFromParcel(parcel: Parcel): OptionGroup {
                // Every constructor argument is read from the parcel, so none of the defaults
                // apply here. The non-null strings simpleText, price, salePrice and name go
                // through orEmpty because readString returns a nullable String, while the nullable
                // ones keep a null that was read. For a nullable field, the if reads the marker
                // first and reads the value only when the marker is nonzero, matching the single 0
                // that writeToParcel writes for null.
                return OptionGroup(
                    isNew = parcel.readInt() != 0,
                    startTime = parcel.readLong(),
                    endTime = parcel.readLong(),
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    imageUrl = parcel.readString(),
                    inquiryCount = parcel.readInt(),
                    height = parcel.readInt(),
                    pointPercent = parcel.readFloat(),
                    type = parcel.readString(),
                    text = parcel.readString(),
                    isBookmark = parcel.readInt() != 0,
                    simpleText = parcel.readString().orEmpty(),
                    bookmarkCount = parcel.readInt(),
                    count = parcel.readInt(),
                    description = parcel.readString(),
                    originalSalePercent = parcel.readInt(),
                    isPartner = parcel.readInt() != 0,
                    originalDiscount = parcel.readString(),
                    newApplyPriceInfo = if (parcel.readInt() != 0) read<PriceInfo>(parcel) else null,
                    originalPriceInfo = read(parcel),
                    popularCategoryId = parcel.readString(),
                    popularCategoryName = parcel.readString(),
                    popularCategoryProducts = readList(parcel),
                    banner = read(parcel),
                    isGenuineCertification = parcel.readInt() != 0,
                    purchaseCount = parcel.readInt(),
                    isCouponDownloadCompleted = parcel.readInt() != 0,
                    rootCategoryNo = parcel.readString(),
                    rootCategoryName = parcel.readString(),
                    images = readList(parcel),
                    optionType = parcel.readString(),
                    categoryHierarchies = if (parcel.readInt() != 0) readList<ProductOption>(parcel) else null,
                    coupons = readList(parcel),
                    productCoupons = readList(parcel),
                    cartCoupons = readList(parcel),
                    notes = if (parcel.readInt() != 0) readList<CouponProduct>(parcel) else null,
                    isExhibition = parcel.readInt() != 0,
                    addInfo = readList(parcel),
                    tags = if (parcel.readInt() != 0) readList<ProductsResponseItem>(parcel) else null,
                    seller = if (parcel.readInt() != 0) SellerEntity.CREATOR.createFromParcel(parcel) else null,
                    brandInfo = if (parcel.readInt() != 0) BrandInfo.CREATOR.createFromParcel(parcel) else null,
                    shippingAddress = Flags.createFromParcel(parcel),
                    isSlowMovingSale = parcel.readInt() != 0,
                    isInternationalShipping = parcel.readInt() != 0,
                    price = parcel.readString().orEmpty(),
                    salePrice = parcel.readString().orEmpty(),
                    salePercent = parcel.readInt(),
                    id = parcel.readString(),
                    name = parcel.readString().orEmpty(),
                    imageThumbnailUrl = parcel.readString(),
                    isSell = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    isPurchased = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    updateTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                    sellerName = parcel.readString(),
                    sellerId = parcel.readString(),
                    isTemporarySoldOut = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    promotionInfo = if (parcel.readInt() != 0) Extras.createFromParcel(parcel) else null,
                    categoryId = if (parcel.readInt() != 0) readList<CategoryIdEntity>(parcel) else null,
                    isSoldOut = parcel.readInt() != 0,
                    isDbBookmark = parcel.readInt() != 0,
                )
            }

            /**
             * Lets Android allocate a typed array of this size with every slot null, for
             * parcelling arrays of records.
             */
            override fun newArray(size: Int): Array<OptionGroup?> {
                return arrayOfNulls(size)
            }

            /** One nested object as its own writeToParcel wrote it, with no class name before it. */
            private inline fun <reified T : Parcelable> read(parcel: Parcel): T =
                parcelableCreator<T>().createFromParcel(parcel)

            /** A size, then that many nested objects. */
            private inline fun <reified T : Parcelable> readList(parcel: Parcel): ArrayList<T> =
                ArrayList<T>().apply { repeat(parcel.readInt()) { add(read<T>(parcel)) } }
        }


        // Parcelled by @Parcelize-generated code over the four constructor properties and decoded
        // from the image keys named in @SerialName. Every key is optional and defaults to null.
        @Parcelize
        @Serializable
        data class ImagesEntity(
            @SerialName("image_url") val imageUrl: String? = null,
            @SerialName("type") val type: String? = null,
            @SerialName("image_thumbnail_url") val imageThumbnailUrl: String? = null,
            @SerialName("image_medium_url") val imageMediumUrl: String? = null,
        ) : Parcelable {
            /** The image the detail page's image pager shows. */
            val url: String? get() = imageUrl
        }

        // No @SerialName annotations, so the JSON keys are the property names. title has no
        // default and must be present in the JSON, while a missing ide becomes "DELIVERY".
        @Parcelize
        @Serializable
        data class AddInfoEntity(
            val title: String,
            val ide: String="DELIVERY",
        ) : Parcelable

        // Wraps a single nullable Int id. A JSON object without "id" decodes to id = null.
        @Serializable
        @Parcelize
        data class CategoryIdEntity(
            @SerialName("id")
            val id: Int? = null,
        ) : Parcelable

        // The class-level @SerialName replaces the serial name kotlinx.serialization uses for this
        // class, and the property-level ones map the "type", "id" and "name" keys onto tagType,
        // tagId and tagName. @Parcelize writes the three constructor properties. equals, hashCode
        // and toString are written by hand because this is a plain class.
        @Parcelize
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.TagsEntity")
        class ProductsResponseItem(
            @SerialName("type")
            val tagType: String? = null,
            @SerialName("id")
            val tagId: String? = null,
            @SerialName("name")
            val tagName: String? = null
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductsResponseItem) return false
                if (tagType != other.tagType) return false
                if (tagId != other.tagId) return false
                if (tagName != other.tagName) return false
                return true
            }

            /**
             * Starts from tagType's hash and folds in tagId and tagName with 31. All three null
             * gives 0.
             */
            override fun hashCode(): Int {
                var result = tagType?.hashCode() ?: 0
                result = result * 31 + (tagId?.hashCode() ?: 0)
                result = result * 31 + (tagName?.hashCode() ?: 0)
                return result
            }

            /**
             * Printed under the name TagsEntity, not the class name.
             */
            override fun toString(): String = "TagsEntity(type=$tagType, id=$tagId, name=$tagName)"
        }

        // Has no constructor properties, so everything parcelled goes through the custom Parceler
        // below. Its body properties carry no @SerialName, so kotlinx.serialization uses their own
        // names as JSON keys.
        @Parcelize
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.OptionsEntity")
        class OptionEntity() : Parcelable {
            var optionLabel: String? = null
            /**
             * The Parceler neither writes nor reads defaultOption, so a parcelled copy holds its
             * initializer value, false.
             */
            val defaultOption: Boolean = false
            /**
             * optionCount and minOrderQty start at 1 when the object is built with the no-argument
             * constructor.
             */
            var optionCount: Int = 1
            var minOrderQty: Int = 1
            var addPrice: String? = null
            var isSelected: Boolean = false

            // Parcels through the Parcel constructor below and the matching writer
            private companion object : Parceler<OptionEntity> {
                /**
                 * Delegates to the Parcel constructor, which reads in the order write uses.
                 */
                override fun create(parcel: Parcel): OptionEntity = OptionEntity(parcel)

                /**
                 * Writes five fields: optionLabel, optionCount, minOrderQty, addPrice, then
                 * isSelected as one byte of 1 or 0.
                 */
                override fun OptionEntity.write(parcel: Parcel, flags: Int) {
                    parcel.writeString(optionLabel)
                    parcel.writeInt(optionCount)

                    parcel.writeInt(minOrderQty)
                    parcel.writeString(addPrice)
                    parcel.writeByte((if (isSelected) 1 else 0).toByte())
                }
            }

            /* Parcelable construct */
            @Suppress("DEPRECATION")
            constructor(parcel: Parcel) : this() {
                // Reads the five fields in write's order. Swapping any two reads would, for
                // example, give optionCount the value of minOrderQty.
                optionLabel = parcel.readString()
                optionCount = parcel.readInt()

                minOrderQty = parcel.readInt()
                addPrice = parcel.readString()
                // Only a byte equal to 1 restores true. Any other byte, including 0, gives false.
                isSelected = parcel.readByte().toInt() == 1
            }

            override fun describeContents() = 0

            /**
             * Holds at most one RestockEntity, and equals and hashCode look only at restock.
             */
            @Parcelize
            @Serializable
            @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.OptionsEntity.NoticeEntity")
            class NoticeEntity(val restock: RestockEntity? = null) : Parcelable {

                override fun describeContents(): Int = 0

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NoticeEntity) return false
                    if (restock != other.restock) return false
                    return true
                }

                /**
                 * A null restock hashes to 0, consistent with equals treating two null restocks as
                 * equal.
                 */
                override fun hashCode(): Int = restock?.hashCode() ?: 0

                override fun toString(): String = "NoticeEntity(restock=$restock)"

                @Parcelize
                @Serializable
                @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ProductDataEntity.OptionsEntity.NoticeEntity.RestockEntity")
                class RestockEntity(
                    @SerialName("is_managed")
                    val managed: Boolean = false
                ) : Parcelable {

                    // Not written to the parcel; a parcelled copy reads back as false
                    @IgnoredOnParcel
                    @SerialName("is_requested")
                    val requested: Boolean? = false

                    override fun describeContents() = 0

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is RestockEntity) return false
                        return managed == other.managed
                    }

                    /**
                     * The hash is 1 for managed and 0 otherwise, matching equals, which also
                     * ignores requested.
                     */
                    override fun hashCode(): Int = if (managed) 1 else 0

                    override fun toString(): String = "RestockEntity(is_managed=$managed)"
                }
            }
        }
    }

    /**
     * Two delivery-area flags, parcelled by hand as two Ints with the default area first. Both
     * default to false, which is what OptionGroup's shippingAddress holds when its key is missing.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.ShippingAddressBean")
    data class Flags(
        @SerialName("is_default_delivery_area") val isDefaultDeliveryArea: Boolean = false,
        @SerialName("is_baro_delivery_area") val isBaroDeliveryArea: Boolean = false
    ) : Parcelable {
        /**
         * No-argument form giving the same false, false values as the defaults.
         */
        constructor() : this(false, false)

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Flags) return false

            if (isDefaultDeliveryArea != other.isDefaultDeliveryArea) return false
            if (isBaroDeliveryArea != other.isBaroDeliveryArea) return false

            return true
        }

        /**
         * Worked example: true, true gives 1, then 31 * 1 + 1 = 32; true, false gives 31; false,
         * true gives 1.
         */
        override fun hashCode(): Int {
            var result = if (isDefaultDeliveryArea) 1 else 0
            result = 31 * result + if (isBaroDeliveryArea) 1 else 0
            return result
        }

        /**
         * Printed under the name ShippingAddressBean, with JSON keys as labels.
         */
        override fun toString(): String {
            return "ShippingAddressBean(" +
                    "is_default_delivery_area=$isDefaultDeliveryArea, " +
                    "is_baro_delivery_area=$isBaroDeliveryArea" +
                    ")"
        }

        /**
         * Writes isDefaultDeliveryArea, then isBaroDeliveryArea, each as 1 or 0.
         */
        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(if (isDefaultDeliveryArea) 1 else 0)
            dest.writeInt(if (isBaroDeliveryArea) 1 else 0)
        }

        /**
         * Named CREATOR so it becomes the class's static CREATOR field. OptionGroup's reader calls
         * Flags.createFromParcel through it.
         */
        companion object CREATOR : Parcelable.Creator<Flags> {
            override fun createFromParcel(parcel: Parcel): Flags {
                // Kotlin evaluates arguments left to right, so the first readInt fills
                // isDefaultDeliveryArea, matching writeToParcel's order. Any nonzero Int reads as
                // true.
                return Flags(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Flags?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Five optional promotion strings, parcelled by hand as five strings in declaration order.
     * Every key defaults to null.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.PromotionInfoBean")
    data class Extras(
        @SerialName("image_url") val imageUrl: String? = null,
        @SerialName("text") val text: String? = null,
        @SerialName("promotion_text") val promotionText: String? = null,
        @SerialName("point_save_text") val pointSaveText: String? = null,
        @SerialName("point_save_rate") val pointSaveRate: String? = null
    ) : Parcelable {

        /**
         * No-argument form with all five strings null, the same as the defaults.
         */
        constructor() : this(null, null, null, null, null)

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Extras) return false

            if (imageUrl != other.imageUrl) return false
            if (text != other.text) return false
            if (promotionText != other.promotionText) return false
            if (pointSaveText != other.pointSaveText) return false
            if (pointSaveRate != other.pointSaveRate) return false

            return true
        }

        /**
         * Folds the five nullable strings with 31, each null contributing 0. All null gives 0.
         */
        override fun hashCode(): Int {
            var result = imageUrl?.hashCode() ?: 0
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + (promotionText?.hashCode() ?: 0)
            result = 31 * result + (pointSaveText?.hashCode() ?: 0)
            result = 31 * result + (pointSaveRate?.hashCode() ?: 0)
            return result
        }

        /**
         * Printed under the name PromotionInfoBean, with JSON keys as labels.
         */
        override fun toString(): String {
            return "PromotionInfoBean(" +
                    "image_url=$imageUrl, " +
                    "text=$text, " +
                    "promotion_text=$promotionText, " +
                    "point_save_text=$pointSaveText, " +
                    "point_save_rate=$pointSaveRate" +
                    ")"
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // The order here is imageUrl, text, promotionText, pointSaveText, pointSaveRate, and
            // createFromParcel passes its reads positionally in that order.
            dest.writeString(imageUrl)
            dest.writeString(text)
            dest.writeString(promotionText)
            dest.writeString(pointSaveText)
            dest.writeString(pointSaveRate)
        }

        /**
         * Named CREATOR so it becomes the class's static CREATOR field, which OptionGroup's reader
         * calls as Extras.createFromParcel.
         */
        companion object CREATOR : Parcelable.Creator<Extras> {
            override fun createFromParcel(parcel: Parcel): Extras {
                // Positional arguments are evaluated left to right, so each readString lands on
                // the field written in the same slot. A string written as null reads back as null.
                return Extras(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Extras?> {
                return arrayOfNulls(size)
            }
        }

    }
}
