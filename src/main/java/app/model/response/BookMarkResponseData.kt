package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A like or unlike of a product: its new like state and count.
 */
@Serializable
data class BookMarkResponseData(
    val data: DataBean? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    @Serializable
    data class DataBean(
        val id: String? = null,
        @SerialName("is_bookmark") val isBookmark: Boolean = false,
        @SerialName("bookmark_count") val bookmarkCount: Int = 0,
    )
}
