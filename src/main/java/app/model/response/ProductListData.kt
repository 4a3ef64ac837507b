package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

/**
 * A product list answer (category, tag, event, coupon, recommended and store products):
 * `{"meta":{..,"is_sponsored":..},"data":[products]}`. An empty list, which some calls rewrite to
 * null before they decode (coerceInputValues), reads as an empty list.
 */
@Serializable
data class ProductListData(
    val data: List<CouponProduct> = emptyList(),
    val meta: Meta? = null
) : BaseResponse() {

    /** The product item is named Product and ProductDataBean in some screens. */
    typealias Product = CouponProduct
    typealias ProductDataBean = CouponProduct

    @Parcelize
    @Serializable
    data class Meta(
        val code: Int = 0,
        val message: String? = null,
        @SerialName("is_sponsored") val isSponsored: Boolean = false
    ) : Parcelable

    /**
     * One product card. `price` is the list price and `salePrice` the price paid, both as the
     * server writes them; the recently-viewed table (product_history_v3) keeps the same fields.
     */
    @Parcelize
    @Serializable
    data class CouponProduct(
        val id: String? = null,
        val name: String? = null,
        @SerialName("image_thumbnail_url") val imageThumbnailUrl: String? = null,
        val price: String? = null,
        @SerialName("sale_price") val salePrice: String? = null,
        @SerialName("sale_percent") val salePercent: Int = 0,
        @SerialName("is_sell") val isSell: Boolean = true,
        @SerialName("is_purchased") val isPurchased: Boolean = false,
        @SerialName("update_tm") val updateTm: Long = 0,
        @SerialName("is_temporary_sold_out") val isTemporarySoldOut: Boolean = false,
        @SerialName("is_exhibition") val isExhibition: Boolean = false,
        @SerialName("is_bookmark") val isBookmarked: Boolean = false,
        @SerialName("bookmark_count") val bookmarkCount: Int = 0,
        @SerialName("purchase_count") val purchaseCount: Int = 0,
        @SerialName("is_ad") val isAd: Boolean = false,
        @SerialName("impression_url") val impressionUrl: String? = null,
        @SerialName("click_tracking_url") val clickTrackingUrl: String? = null,
        val seller: Seller? = null,
        /** The product's place in a ranked list (search, store search); the next page starts after it. */
        val rank: Int = 0,
        /** The position of the product in a tag's list; the next page starts after it (`lt`). */
        val cursor: String? = null
    ) : Parcelable {

        /** Sold out: no longer on sale, or out of stock for now. */
        val isSoldOut: Boolean get() = !isSell || isTemporarySoldOut

        /** The product names and prices as the cards read them (prices as the server writes them). */
        val productName: String get() = name.orEmpty()
        val discountRate: Int get() = salePercent
        val discountPrice: String? get() = salePrice
        val listPrice: String? get() = price
        val originalPrice: Long get() = price?.toLongOrNull() ?: 0L

        /** The seller comes as the server's whole seller item (bookmark state and count included). */
        typealias Seller = SellerEntity
    }
}
