/*
 * Pairs decoded metadata under "data" with error details under "meta"; both default to null, so
 * either key may be absent.
 */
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
    @SerialName("data") val data: CommonMetaBean? =  null,
    @SerialName("meta") val meta: ErrorDetail? = null,
): BaseResponse() {

    /**
     * Empty; allows companion extensions.
     */
    companion object
}
