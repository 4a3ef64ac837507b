/*
 * Decodes a list of search entries and nullable error metadata into a BaseResponse subclass.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class SearchesData(
        val data: List<SearchBean> = mutableListOf(),
        val meta: ErrorDetail?): BaseResponse() {

    /**
     * Missing keys leave text and type null and rank and update_datetime zero.
     */
    @Serializable
    data class SearchBean(
            val text: String? = null,
            val type: String? = null,
            val rank: Int = 0,
            val update_datetime: Long = 0
    )

}
