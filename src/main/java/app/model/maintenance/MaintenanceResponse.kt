package app.model.maintenance

import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A 200 answer whose meta code is 503: the server is under maintenance, and `data` tells when.
 */
@Serializable
data class MaintenanceResponse(
    val meta: ErrorDetail? = null,
    @SerialName("data") val info: MaintenanceInfo? = null
)
