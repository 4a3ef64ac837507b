/*
 * Models a decoded response whose required data object carries four optional banner lists under
 * snake_case JSON keys, with nullable error details in meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data has no default, so decoding fails if its key is absent.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.BannersMainData")
data class BannersMainData(
    val data: BannerLists,
    val meta: ErrorDetail?
) : BaseResponse() {
    /**
     * A missing list key decodes to null, not an empty list, so callers must handle both.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.BannersMainData.DataBean")
    data class BannerLists(
        @SerialName("thin_banners")
        val thinBanners: List<BannerData>? = null,
        @SerialName("main_banners")
        val mainBanners: List<BannerData>? = null,
        @SerialName("quick_menu_banners")
        val quickMenuBanners: List<BannerData>? = null,
        @SerialName("sub_banners")
        val subBanners: List<BannerData>? = null,
    ) {
        // Uses the serialized field names rather than the property names.
        override fun toString(): String =
            "DataBean(thin_banners=$thinBanners, main_banners=$mainBanners, quick_menu_banners=$quickMenuBanners, sub_banners=$subBanners)"
    }
}
