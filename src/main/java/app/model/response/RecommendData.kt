/*
 * Models a decoded response whose required data object holds an optional recommend code, image URL
 * and text, with nullable error details in meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data has no default, so decoding fails when its key is absent.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.RecommendData")
data class RecommendData(
    val data: RecommendItem,
    val meta: ErrorDetail?
) : BaseResponse() {

    /**
     * Every field defaults to null, so an object missing any of these keys still decodes.
     */
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.RecommendData.DataBean")
    data class RecommendItem(
        @SerialName("recommend_code")
        val recommendCode: String? = null,
        @SerialName("image_url")
        val imageUrl: String? = null,
        val text: String? = null,
    ) {
        // Uses the serialized field names rather than the property names.
        override fun toString(): String =
            "DataBean(recommend_code=$recommendCode, image_url=$imageUrl, text=$text)"
    }
}
