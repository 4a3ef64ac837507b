/*
 * Serializable response holding a list of comment entities, defaulting to an empty list, plus
 * nullable error metadata.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class CommentsListData(val data: List<CommentsEntity> = arrayListOf(),
                            val meta: ErrorDetail?
) : BaseResponse()
