/*
 * Serializable response that carries required review data, nullable error details in meta, and
 * extends BaseResponse.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class UsersReviewWriteIsFirstData(
    val data: UsersReviewData,
    val meta: ErrorDetail?,
) : BaseResponse() {
    companion object {}
}
