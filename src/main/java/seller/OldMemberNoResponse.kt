/*
 * A serializable BaseResponse with an integer list, which is empty when the key is missing, and
 * optional ErrorDetail meta.
 */
package seller

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.common.OldMemberNoResponse")
class OldMemberNoResponse(
    val data: List<Int> = listOf(),
    val meta: ErrorDetail? = null
): BaseResponse()
