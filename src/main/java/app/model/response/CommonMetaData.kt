package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
  Response body holding common meta data.
*/
@Serializable
data class CommonMetaData(
    @SerialName("data") override val data: CommonMetaBean? =  null,
    @SerialName("meta") override val meta: ErrorDetail? = null,
): BaseResponse<CommonMetaBean?, ErrorDetail?>() {

    /**
     * Both fields default to null, so an empty JSON object still decodes.
     */
    companion object
}
