/*
 * Maps the main feed's JSON body onto kotlinx.serialization classes. MainFeedData wraps a FeedData
 * payload under "data" and an ErrorDetail under "meta", and FeedData groups the feed's zones as
 * typed lists. Every property has a default, so a key missing from the input decodes to an empty
 * list, an empty string, zero, false or null rather than failing.
 */
package app.model.response

import app.model.ErrorDetail
import app.model.response.ProductListData.CouponProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.Link2
import seller.SellerEntity

/**
 * Both halves are nullable, so a body holding only "meta", or only "data", still decodes.
 */
@Serializable
data class MainFeedData(
    @SerialName("data")
    val data: FeedData? = null,
    @SerialName("meta")
    val meta: ErrorDetail? = null,
) {
    /**
     * Several keys share element types: the three banner lists use BannerData, two zones use
     * ProductZoning, and the style and theme zones use EventData. The property landingEventZoning
     * is bound to the "time_sale_product_zoning" key, so callers reach that zone under this name.
     */
    @Serializable
    data class FeedData(
        @SerialName("brand_curation_zoning") val brandCurationZoning: List<BrandCurationZoning> = listOf(),
        @SerialName("content_banners") val contentBanners: List<BannerData> = listOf(),
        @SerialName("edition_product_zoning") val editionProductZoning: List<ProductZoning> = listOf(),
        @SerialName("main_banners") val mainBanners: List<BannerData> = listOf(),
        @SerialName("ranking_product_zoning") val rankingProductZoning: List<CouponProduct> = listOf(),
        @SerialName("style_curation_brand_feed_zoning") val styleCurationBrandFeedZoning: List<StyleCurationBrandFeedZoning> = listOf(),
        @SerialName("style_curation_style_zoning") val styleCurationStyleZoning: List<EventData> = listOf(),
        @SerialName("style_curation_theme_zoning") val styleCurationThemeZoning: List<EventData> = listOf(),
        @SerialName("sub_banners") val subBanners: List<BannerData> = listOf(),
        @SerialName("time_sale_product_zoning") val landingEventZoning: List<ProductZoning> = listOf(),
    ) {
        /**
         * Start and end times are kept as the raw strings from the payload, and this class does no
         * date parsing.
         */
        @Serializable
        data class BrandCurationZoning(
            @SerialName("brand_info")
            val brandInfoData: SellerEntity? = null,
            @SerialName("end_time")
            val endTime: String = "",
            @SerialName("id")
            val id: String = "",
            @SerialName("image_url")
            val imageUrl: String = "",
            @SerialName("link")
            val link: Link2? = null,
            @SerialName("start_time")
            val startTime: String = "",
            @SerialName("text")
            val text: String = "",
            @SerialName("title")
            val title: String = ""
        )

        /**
         * Unlike BrandCurationZoning, start and end times here are Long values that default to 0
         * when absent. The products list reuses the CouponProduct type of the ranking zone.
         */
        @Serializable
        data class StyleCurationBrandFeedZoning(
            @SerialName("brand_info")
            val brandInfoData: SellerEntity? = null,
            @SerialName("end_time")
            val endTime: Long = 0L,
            @SerialName("id")
            val id: String = "",
            @SerialName("image_url")
            val imageUrl: String = "",
            @SerialName("is_square_ratio")
            val isSquareRatio: Boolean = false,
            @SerialName("products")
            val products: List<CouponProduct> = listOf(),
            @SerialName("start_time")
            val startTime: Long = 0L,
            @SerialName("sub_tag")
            val subTag: String = "",
            @SerialName("tag")
            val tag: Tag? = null,
            @SerialName("text")
            val text: String = "",
            @SerialName("title")
            val title: String = ""
        )

        enum class FeedCategory {
            NEW, LOOKBOOK, SALE, EVENT,
        }
    }
}
