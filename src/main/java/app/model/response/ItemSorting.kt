/*
 * Wraps one product record read from the "data" key and an optional error detail from "meta" in a
 * response that kotlinx.serialization can decode. The nested OptionGroup holds the product and can
 * be parcelled. Its getters choose between time-sale values and regular values by checking whether
 * isNew is set and endTime, in epoch seconds, is still ahead of the device clock. PriceInfo holds
 * the price breakdowns that OptionGroup carries. The outer class bases equality, hashing and its
 * text form on its two fields.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.product.ProductItem
import app.model.response.CouponListData.DataBean
import app.model.response.MenuItemData.Extras
import app.model.response.MenuItemData.Flags
import app.model.response.MenuItemData.OptionGroup.AddInfoEntity
import app.model.response.MenuItemData.OptionGroup.CategoryIdEntity
import app.model.response.MenuItemData.OptionGroup.ImagesEntity
import app.model.response.MenuItemData.OptionGroup.ProductsResponseItem
import seller.BrandInfo
import seller.SellerEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1")
data class ItemSorting(
    @SerialName("data")
    val productData: OptionGroup,
    @SerialName("meta")
    val header: ErrorDetail?
) : BaseResponse() {
    //product
    @kotlinx.serialization.Serializable
    @Parcelize
    data class OptionGroup(
        val isNew : Boolean,
        val startTime : Long,
        val endTime : Long,
        val title : String,
        val subtitle : String,
        val imageUrl : String,
        val inquiryCount : Int,
        val height : Int,
        val pointPercent : Float,
        val type : String,
        val text : String,
        val isBookmark : Boolean,
        val simpleText : String,
        val bookmarkCount : Int,
        val count : Int,
        val description : String?,
        val originalSalePercent : Int,
        val isPartner : Boolean,
        val originalDiscount : String,
        val newApplyPriceInfo : PriceInfo,
        val originalPriceInfo : PriceInfo,
        val popularCategoryId : String,
        val popularCategoryName : String,
        val popularCategoryProducts : List<ProductListData.CouponProduct>,
        val banner : BannerData,
        val isGenuineCertification : Boolean,
        val purchaseCount : Int,
        val isCouponDownloadCompleted : Boolean,
        val rootCategoryNo : String,
        val rootCategoryName : String,
        val images : List<ImagesEntity>,
        val optionType : String,
        val categoryHierarchies : List<ProductOption>,
        var coupons : ArrayList<DataBean>,
        val productCoupons : ArrayList<DataBean>,
        val cartCoupons : ArrayList<DataBean>,
        val notes : List<ProductListData.CouponProduct>,
        val isExhibition : Boolean,
        val addInfo : List<AddInfoEntity>,
        val tags : List<ProductsResponseItem>?,
        val seller : SellerEntity?,
        val brandInfo : BrandInfo,
        val shippingAddress : Flags,
        val isSlowMovingSale : Boolean,
        val isInternationalShipping : Boolean,
        val price : String,
        val salePrice : String?,
        val salePercent : Int,
        val id : String,
        val name : String,
        val imageThumbnailUrl : String,
        val isSell : Boolean?,
        val isPurchased : Boolean?,
        val updateTime : Long?,
        val sellerName : String,
        val sellerId : String,
        val isTemporarySoldOut : Boolean?,
        val promotionInfo : Extras,
        val categoryId : List<CategoryIdEntity>,
        val isSoldOut : Boolean,
        var isDbBookmark : Boolean) : Parcelable, ProductItem {

        // Because this is declared in the body, the generated equals and hashCode ignore it, and
        // both annotations keep it out of the JSON and the Parcel. PUBLICATION mode lets racing
        // threads each run the initializer, but only the first result is kept; that result is
        // always id.
        @IgnoredOnParcel
        @Transient
        val lazyProvider : Lazy<Any> = lazy(LazyThreadSafetyMode.PUBLICATION) { id }

        // endTime is compared in epoch seconds
        fun getPrice(): Int {
            // For example, with endTime 1000 and a clock of 900000 ms (900 s), 100 seconds remain,
            // so height is returned. At exactly 0 seconds left, or when isNew is false, count is
            // returned.
            return if(isNew && (endTime - System.currentTimeMillis() / 1000) > 0) this.height else this.count
        }

        fun getLabel(): String {
            // no description: fall back to the sale price
            if (description.isNullOrEmpty()) return salePrice ?: ""
            // The flag starts as isNew and is only cleared once the end time has passed. It is
            // therefore true only when isNew is set and the remaining seconds are at least 0.
            var isTimeSaleExpired = isNew
            // A remaining value of exactly 0 still counts as running here, while getPrice and
            // getDiscountRate already treat it as ended.
            if (isNew && (endTime - System.currentTimeMillis() / 1000) < 0) {
                isTimeSaleExpired = false
            }
            // sale price only while the time sale is still running
            return if (isTimeSaleExpired) salePrice ?: "" else description
        }

        fun getDiscountRate(): Int {
            // This uses the same running-sale check as getPrice. With 100 seconds left it returns
            // salePercent; otherwise it returns originalSalePercent.
            return if (isNew && (endTime - System.currentTimeMillis() / 1000) > 0) this.salePercent else this.originalSalePercent
        }

        // Each read writes brandInfo into the seller before returning it, so the returned seller
        // always carries this item's brand. When seller is null, nothing is written and null is
        // returned.
        val extraInfo: SellerEntity?
            get() {
                seller?.brandInfoData = brandInfo
                return seller
            }
    }

    /**
     * Every field has a default, so keys missing from the JSON decode to null or zero instead of
     * failing.
     */
    @kotlinx.serialization.Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.ProductItemDataSection1.PriceInfoBean")
    @Parcelize
    data class PriceInfo(
        val sale_price : String? = null,
        val sale_percent : Int = 0,
        val new_discount : String? = null,
        val point : Int = 0,
        val point_percent : Float = 0.0f,
        val coupon_discount : String? = null,
        val coupon_type : String? = null,
        val max_coupon_info : DataBean? = null,
        val expect_sale_price : String? = null
    ) : Parcelable {
        /** The coupon discount under the name the detail page's price box reads. */
        val coupon_discount_price: String? get() = coupon_discount

        /**
         * The derived coupon_discount_price has no backing field, so it is not printed here,
         * serialized or parcelled.
         */
        override fun toString(): String {
            return "PriceInfoBean(sale_price=$sale_price, sale_percent=$sale_percent, new_discount=$new_discount, " +
                "point=$point, point_percent=$point_percent, coupon_discount=$coupon_discount, " +
                "coupon_type=$coupon_type, max_coupon_info=$max_coupon_info, expect_sale_price=$expect_sale_price)"
        }
    }

    /**
     * Only productData and header are hashed, and this matches equals. A null header adds 0, so
     * the result is productData's hash times 31.
     */
    override fun hashCode(): Int {
        val dataHash = productData.hashCode() * 31
        return dataHash + (header?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The label printed here is the serial type name, not the Kotlin class name.
        return "ProductItemDataSection1(data=$productData, meta=$header)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Type checking uses is, so a subclass instance can compare equal on these two fields.
        if (other !is ItemSorting) {
            return false
        }
        if (productData != other.productData) {
            return false
        }
        return header == other.header
    }
}
