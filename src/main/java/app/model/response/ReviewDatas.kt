/*
 * Holds a review response, total_count and the order_details list, each falling back to zero or
 * empty when its key is absent.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "kr.co.quavorix.design_system.domain.seoul.model.response.ReviewDatas")
data class ReviewDatas(

    @SerialName(value = "total_count")
    val total_count: Int = 0,

    @SerialName(value = "order_details")
    val order_details: List<ReviewWriteData> = emptyList(),
)
