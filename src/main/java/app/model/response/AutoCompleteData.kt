/*
 * Holds the autocomplete answer: the suggestions under data and the status under meta; a missing
 * data list stays null, not empty.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

/**
 * Search-word suggestions (search/{word}/autocomplete): keywords and stores.
 */
@Serializable
data class AutoCompleteData(
    val data: List<DataBean>? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    /**
     * One suggestion; isStore defaults to false when the key is absent, and every other field
     * defaults to null.
     */
    @Serializable
    data class DataBean(
        val name: String? = null,
        val text: String? = null,
        val type: String? = null,
        @SerialName("is_store") val isStore: Boolean = false,
        val store: SellerEntity? = null,
    )
}
