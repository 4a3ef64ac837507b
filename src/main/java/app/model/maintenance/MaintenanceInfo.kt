package app.model.maintenance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The maintenance window, in epoch seconds.
 */
@Parcelize
@Serializable
data class MaintenanceInfo(
    @SerialName("start_time") val startTime: Long = 0,
    @SerialName("end_time") val endTime: Long = 0
) : Parcelable
