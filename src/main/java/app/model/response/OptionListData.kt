/*
 * Decodes a response carrying optional error detail and product option items, with an empty list
 * when items are missing.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class OptionListData(
    val meta: ErrorDetail?,
    val data: List<ProductOptionItem> = ArrayList()
) : BaseResponse()
