/*
 * Decodes a response whose "data" object becomes a product entity, alongside a header, using
 * kotlinx.serialization. The entity is also Parcelable, so it can travel through Android Bundles.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent

/**
 * Neither property has a default, so decoding fails if "data" or "header" is missing.
 */
@Serializable
data class ProductItemDataSection1(
    @SerialName("data")
    val productData: ProductDataEntity,
    val header: ErrorDetail,
) : BaseResponse() {

    @Serializable
    @Parcelize
    data class ProductDataEntity(
        @SerialName("is_new")
        val isNew: Boolean,
        @SerialName("start_time")
        val startTime: Long,
        @SerialName("end_time")
        val endTime: Long,
        val title: String,
        val subtitle: String,
        val description: String,
        val count: Int,
        @SerialName("height")
        val height: Int,
        @SerialName("point_percent")
        val pointPercent: Float,
        val text: String,
        val type: String,
        @SerialName("is_partner")
        val isPartner: Boolean,
        @SerialName("simple_text")
        val simpleText: String,
        @SerialName("wishlist_count")
        val bookmarkCount: Int,
        @SerialName("qna_count")
        val inquiryCount: Int,
        @SerialName("thumb")
        val imageUrl: String,
        @SerialName("original_sale_percent")
        val originalSalePercent: Int,
        val isSoldOut: Boolean,
        @SerialName("root_category_no")
        val rootCategoryNo: String,
    ) : Parcelable, KoinComponent {

        /**
         * Each URL defaults to null, so a missing key decodes instead of failing.
         */
        @Serializable
        @Parcelize
        data class ImagesEntity(
            @SerialName("image_thumbnail_url")
            val image_thumbnail_url: String? = null,
            @SerialName("image_url")
            val image_url: String? = null,
            @SerialName("image_medium_url")
            val image_medium_url: String? = null,
        ) : Parcelable

        /**
         * A missing or null "id" yields null rather than a decode error.
         */
        @Serializable
        @Parcelize
        data class CategoryIdEntity(
            @SerialName("id")
            val id: Int? = null,
        ) : Parcelable

    }
}
