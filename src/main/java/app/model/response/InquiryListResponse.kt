/*
 * Decodes the question list into [inquiries], renaming server keys so screens read them as title,
 * question, content and orderCode; every field is optional, so a partly filled question still
 * decodes.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The member's questions (`users/self/inquiries`), newest first.
 */
@Serializable
data class InquiryListResponse(
    @SerialName("data")
    val inquiries: List<InquiryData>? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    /**
     * `question` holds the `created_time` value, a Long, not the question text; the text itself
     * lands in `title`.
     */
    @Serializable
    data class InquiryData(
        val id: String? = null,
        @SerialName("text")
        val title: String? = null,
        @SerialName("created_time")
        val question: Long? = null,
        val answer: Answer? = null,
        val product: Product? = null,
    ) {
        /**
         * The answer's `text` key lands in [content]; a question without an answer keeps
         * [InquiryData.answer] null.
         */
        @Serializable
        data class Answer(
            @SerialName("text")
            val content: String? = null,
        )

        /** The asked product: `orderCode` is its id (the delete call's product id). */
        @Serializable
        data class Product(
            @SerialName("id")
            val orderCode: String? = null,
            val name: String? = null,
            @SerialName("image_thumbnail_url")
            val thumbnailUrl: String? = null,
            @SerialName("parent_id")
            val productId: String? = null,
            @SerialName("option_id")
            val optionId: String? = null,
        )
    }
}
