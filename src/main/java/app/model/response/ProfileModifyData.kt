/*
 * Serializable response model for a profile change: a required profile payload, with an optional
 * closing phrase block, plus nullable error metadata, on top of BaseResponse.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class ProfileModifyData(
    val data: DataEntity,
    val meta: ErrorDetail?
) : BaseResponse() {

    companion object

    @Serializable
    data class DataEntity(
        val id: String? = null,
        val name: String? = null,
        val image_url: String? = null,
        val text: String = "",
        val height: Int = 0,
        val weight: Int = 0,
        val completed_phrase: CompletedPhraseBean? = null
    ) {

        companion object

        @Serializable
        data class CompletedPhraseBean(
            val title: String? = null,
            val contents: String? = null,
            val button_text: String? = null
        ) {

            companion object

        }
    }
}
