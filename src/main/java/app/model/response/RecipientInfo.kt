package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who receives an order, and where (an order's shipping_address).
 */
@Parcelize
@Serializable
data class RecipientInfo(
    val name: String? = null,
    @SerialName("telephone")
    val phone: String? = null,
    @SerialName("zipcode")
    val zipCode: String? = null,
    @SerialName("address1")
    val address: String? = null,
    @SerialName("address2")
    val detailAddress: String? = null,
    @SerialName("entrance_info")
    val entranceInfo: EntranceInfo? = null
) : Parcelable {

    /**
     * How to get in at the door (the delivery memo the orderer left).
     */
    @Parcelize
    @Serializable
    data class EntranceInfo(
        val detail: Detail? = null
    ) : Parcelable {
        /** The memo, the door code or locker number (password) and its kind (type 7 = front door, 8 = parcel locker). */
        @Parcelize
        @Serializable
        data class Detail(
            val password: String? = null,
            val message: String? = null,
            val type: Int = 0
        ) : Parcelable
    }
}
