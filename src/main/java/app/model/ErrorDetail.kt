package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The `meta` of every response envelope: `{"meta":{"code":..,"message":..},"data":..}`.
 */
@Parcelize
@Serializable
data class ErrorDetail(
    val code: Int = 0,
    val message: String? = null,
    /** Tracking data the server may attach to an answer (the intro's meta answer fires the tracker on it). */
    @SerialName("tracking_info")
    val trackingInfo: String? = null,
) : Parcelable {

    /** The serializer that the hand-written envelope serializers name for `meta`. */
    object ResponseMetaSerializer : KSerializer<ErrorDetail> by serializer()
}
