package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

/**
 * The member's delivery addresses (delivery/addresses).
 */
@Serializable
data class DeliveryAddressesData(
    val data: List<DeliveryAddressesDataTable>? = null,
    val meta: ErrorDetail? = null,
) : BaseResponse()
