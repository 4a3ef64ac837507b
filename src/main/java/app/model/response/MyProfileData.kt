/*
 * Decodes the profile answer: [data] carries the member's fields and [meta] the error details
 * shared by BaseResponse answers; every field defaults to null, false or zero, so absent keys
 * decode without error.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in member's profile (users/self).
 */
@Serializable
data class MyProfileData(
    val data: DataBean? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse() {

    /**
     * Snake-case server keys map to camel-case properties through SerialName; birthDate and gender
     * appear here and again inside [certification].
     */
    @Serializable
    data class DataBean(
        val id: String? = null,
        @SerialName("member_no") val memberNo: String? = null,
        val username: String? = null,
        val name: String? = null,
        val nickname: String? = null,
        val email: String? = null,
        val telephone: String? = null,
        @SerialName("image_url") val imageUrl: String? = null,
        val point: Int = 0,
        @SerialName("is_certification") val isCertification: Boolean = false,
        @SerialName("certified_name") val certifiedName: String? = null,
        @SerialName("birth_date") val birthDate: String? = null,
        val gender: String? = null,
        @SerialName("created_time") val createdTime: Long? = null,
        val certification: CertificationBean? = null,
        val push: PushBean? = null,
    ) {
        /**
         * The birth date and gender tied to the member's certification, kept apart from the
         * top-level fields of the same names.
         */
        @Serializable
        data class CertificationBean(
            @SerialName("birth_date") val birthDate: String? = null,
            val gender: String? = null,
        )

        /**
         * Marketing consent per channel plus night pushes; the two updated times default to 0 when
         * the answer omits them.
         */
        @Serializable
        data class PushBean(
            @SerialName("is_marketing") val isMarketing: Boolean = false,
            @SerialName("is_marketing_sms") val isMarketingSms: Boolean = false,
            @SerialName("is_marketing_email") val isMarketingEmail: Boolean = false,
            @SerialName("is_night") val isNight: Boolean = false,
            @SerialName("marketing_updated_time") val marketingUpdatedTime: Long = 0,
            @SerialName("night_updated_time") val nightUpdatedTime: Long = 0,
        )
    }
}
