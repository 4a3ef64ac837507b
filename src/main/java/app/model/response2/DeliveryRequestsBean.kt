/*
 * Pairs an optional id with an optional name, decodable from JSON and parcelable; absent keys
 * decode to null.
 */
package app.model.response2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DeliveryRequestsBean(

    @SerialName("id")
    val id: String? = null,

    @SerialName("name")
    val name: String? = null
) : Parcelable
