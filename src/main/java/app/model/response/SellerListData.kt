/*
 * Response holding a list of sellers, meta error details and an optional search store; a missing
 * list decodes as empty.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Serializable
data class SellerListData(
	val data: List<SellerEntity> = ArrayList(),
	val meta: ErrorDetail?,
	val searchStore: String? = null,
) : BaseResponse()
