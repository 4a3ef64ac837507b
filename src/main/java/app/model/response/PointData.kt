/*
 * Points response carrying a data payload and nullable meta error detail, as a BaseResponse.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class PointData(
    val data: DataEntity,
    val meta: ErrorDetail?
) : BaseResponse() {
    
    /**
     * Both values default to zero when absent, usePoint as the string "0".
     */
    @Serializable
    data class DataEntity(
        val point: Int = 0,
        val usePoint: String = "0",
    )
}
