/*
 * Carries extra delivery details decoded from JSON and passed between Android components as a
 * Parcelable; two fields reuse DeliveryRequestsBean, and since every field has a default, missing
 * keys decode to null or false.
 */
package app.model.response2

import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@kotlinx.parcelize.Parcelize
data class AdditionalInfoDataBean(

    @SerialName("lobby_access_method")
    val lobby_access_method: DeliveryRequestsBean? = null,

    @SerialName("lobby_access_memo")
    val lobby_access_memo: String? = null,

    @SerialName("notification_option")
    val notification_option: DeliveryRequestsBean? = null,

    @SerialName("isForcePass")
    val isForcePass: Boolean = false,

    @SerialName("subType")
    val _subType: SUB_TYPE? = null
) : Parcelable {

    /**
     * Decoded by constant name from the "subType" key; by default an unlisted name makes decoding
     * fail.
     */
    enum class SUB_TYPE {
        DOOR_WITH_MEMO, DOOR_WITHOUT_MEMO, BOX_WITHOUT_MEMO, BOX_WITH_MEMO
    }
}
