/*
 * Decodes signup and login entry texts alongside optional error detail; both top-level fields are
 * nullable and have no defaults.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignupLoginTextData(
    val data: DataBean?,
    val meta: ErrorDetail?
) : BaseResponse() {
    /**
     * SerialName maps snake_case keys onto camelCase properties, while coupon_pack keeps its JSON
     * name; every field defaults when missing.
     */
    @Serializable
    data class DataBean(
        @SerialName("signup_entry_text") val signupEntryText: String = "",
        @SerialName("login_entry_text_1") val loginEntryText1: String = "",
        @SerialName("login_entry_text_2") val loginEntryText2: String = "",
        val coupon_pack: String = "",
    )
}
