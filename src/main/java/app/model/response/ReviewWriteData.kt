package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * An ordered line the member can still review (`users/{id}/reviews?tab-type=writable`): [id] is
 * the order detail number the review is written for.
 */
@Serializable
data class ReviewWriteData(
    val id: String? = null,
    val product: ProductBean? = null,
    val seller: SellerEntity? = null,
    @SerialName("brand_info")
    val brandInfo: BrandInfo? = null,
    @SerialName("order_completed_time")
    val orderCompletedTime: Long = 0L,
    val text: TextBean? = null,
    /** How the line was shipped (the review page passes it on with the order line). */
    @SerialName("shipping_type")
    val shippingType: String? = null,
) {
    @Serializable
    data class ProductBean(
        val id: String? = null,
        @SerialName("parent_id")
        val parentId: String? = null,
        val name: String? = null,
        @SerialName("option_name")
        val optionName: String? = null,
        @SerialName("image_url")
        val imageUrl: String? = null,
        @SerialName("image_thumbnail_url")
        val imageThumbnailUrl: String? = null,
    )

    /** The line's notice: [head] in front, then [content]. */
    @Serializable
    data class TextBean(
        val head: String? = null,
        val content: String? = null,
    )
}
