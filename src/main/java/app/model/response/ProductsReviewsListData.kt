/*
 * Carries review entries under data, which is an empty mutable list when the key is missing, plus
 * nullable ErrorDetail meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.Serializable

@Serializable
data class ProductsReviewsListData(
    val data: MutableList<ReviewsBean> = ArrayList(),
    val meta: ErrorDetail?
): BaseResponse()
