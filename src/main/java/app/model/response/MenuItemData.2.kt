/*
 * Response model that reads a product record from JSON under the "product_data" key into an
 * OptionGroup value, inside a class extending BaseResponse. OptionGroup is also Parcelable, so the
 * same decoded object can be written into an Android Parcel without copying it into another type.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import seller.BrandInfo
import seller.SellerEntity

/**
 * Only the wrapper key is renamed with SerialName. Every OptionGroup property uses its own
 * camelCase name as its JSON key, so a renamed backend field needs a SerialName there too.
 */
@Serializable
class MenuItemData (
    @SerialName("product_data")
    val productData: OptionGroup
): BaseResponse() {
    /**
     * The Parcelize plugin builds the parcel code from the constructor properties in order, so
     * adding, removing or reordering them changes the parcel layout. No property has a default
     * value, so under default Json settings each key must be present in the input, with null
     * allowed only for nullable types.
     */
    @Parcelize
    @Serializable
    class OptionGroup(
        val cogsV2: Boolean,
        val createdAt: Long,
        val endTime: Long,
        val exclusiveCategoryName: String?,
        val exclusiveLabel: String?,
        val exclusiveMaxQty: String?,
        val exclusiveType: Int,
        val exclusives: Int,
        val expectDeliveryDateText: Float,
        val firstReview: String?,
        val freeGiftListFrontShow: String?,
        val freeSampleFirst: Boolean,
        val href: String,
        val id: Int,
        val idString: Int,
        val imageSizeType: String?,
        val inquiryCount: Int,
        val isBanner: Boolean,
        val jumpUrl: String?,
        val lastPrice: PriceInfo?,
        val lowestRealPrice: PriceInfo,
        val mainImage: String?,
        val marketPrice: String?,
        val ladderPrice: List<LadderPrice>,
        val members: BannerData,
        val paymentEntrustId: Boolean,
        val pictureCount: Int,
        val preSaleGoods: Boolean,
        val price: String?,
        val primaryAttributeInfo: String?,
        val productAttribute: List<String>,
        val productAttributeIds: String?,
        val productAttributeIdsList: List<Int>?,
        val productCategoryList: ArrayList<Int>,
        val productLabel: ArrayList<String>,
        val realPriceInfo: ArrayList<String>,
        val recommendTags: List<String>?,
        val showPretty: Boolean,
        val showTextReview: List<ShowTextReview>,
        val signs: List<Sign>?,
        val sellerEntity: SellerEntity?,
        val brandInfo: BrandInfo?,
        val skuFilter: SkuFilter,
        val selected: Boolean,
        val enabled: Boolean,
        val productName: String,
        val productSaleType: String,
        val reviewRate: Int,
        val supplierId: String,
        val supplierName: String,
        val minPrice: String?,
        val disabled: Boolean?,
        val hasMoreSku: Boolean?,
        val pmToolType: Long?,
        val vipType: String?,
        val verifiedVip: String?,
        val groupPattern: Boolean?,
        val extras: Extras?,
        val setMealList: List<String>?,
        val promotionTag: Boolean,
        val showService: Boolean
    ):Parcelable,KoinComponent {
    }
}
