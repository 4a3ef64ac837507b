package model

import app.model.BaseResponse
import app.model.ErrorDetail
import app.model.response.ProductListData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.Link2

/**
 * The home Today tab (`store/main`): recommended products, specials and banner sections, each
 * section with its products and an optional "more" link.
 */
@Serializable
data class HomeTodayResponse(
    @SerialName("data")
    val content: Content? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    @Serializable
    data class Content(
        val products: List<ProductListData.CouponProduct>? = null,
        val specials: List<Special>? = null,
        val banners: List<BannerSection>? = null,
    ) {
        /**
         * A special (an event) shown in the Today strip; a tap opens its event page.
         */
        @Serializable
        data class Special(
            val id: String? = null,
            val title: String? = null,
            @SerialName("image_url")
            val imageUrl: String? = null,
        )
    }

    @Serializable
    data class BannerSection(
        val title: String? = null,
        val products: List<ProductListData.CouponProduct>? = null,
        val link: Link2? = null,
    )
}
