/*
 * Maps a home-screen JSON response for kotlinx.serialization: a required data object holding
 * optional banner, zoning and quick-menu lists, plus an optional meta error block. No dates are
 * parsed here.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data has no default, so decoding fails without it; meta is nullable, yet with default Json
 * settings its key must still appear.
 */
@Serializable
data class BrandiHomeData(
    val data: TodayDataBean,
    val meta: ErrorDetail?,

    ) : BaseResponse() {
    /**
     * Each list defaults to null, so a missing key gives null, not an empty list.
     */
    @Serializable
    data class TodayDataBean(
        @SerialName("main_banners")
        val main_banners: List<BannerData>? = null,
        @SerialName("admin_zonings")
        val adminZoningBanner: List<AdminZoningData>? = null,
        @SerialName("quick_menu_banners")
        val quickMenus: List<QuickMenuDataBean>? = null,
    ) {

        /**
         * Start and end datetimes stay raw strings.
         */
        @Serializable
        data class QuickMenuDataBean(
            @SerialName("id")
            val id: String? = null,
            @SerialName("image_url")
            val imageUrl: String? = null,
            @SerialName("type")
            val type: String? = null,
            @SerialName("name")
            val name:String? = null,
            @SerialName("link")
            val link: String? = null,
            @SerialName("title")
            val title: String? = null,
            @SerialName("start_datetime")
            val startDatetime: String? = null,
            @SerialName("end_datetime")
            val endDatetime: String? = null,
            @SerialName("badge_name")
            val badgeName: String? = null,
        )
    }

    /**
     * A missing string key decodes to an empty string, while an explicit JSON null stays null; a
     * missing products key gives an empty list.
     */
    @Serializable
    data class AdminZoningData(
        @SerialName("id")
        val id: String? = "",
        @SerialName("name")
        val name: String? = "",
        @SerialName("text")
        val text: String? = "",
        @SerialName("link")
        val link: LinkData? = null,
        @SerialName("products")
        val products: List<ProductListData.CouponProduct>? = emptyList(),
        ) {
        @Serializable
        data class LinkData(
            @SerialName("type")
            val type: String? = "",
            @SerialName("value")
            val value: String? = "",
        )
    }
}
