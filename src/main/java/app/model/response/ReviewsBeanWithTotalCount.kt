/*
 * Decodes review data with a total count, flag, optional statistics and reviews, each taking a
 * default when missing.
 */
package app.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ReviewsBeanWithTotalCount(
    val total_count: Int = 0,
    val is_cloth: Boolean = false,
    val statistics: StatisticsBean? = null,
    val reviews: List<ReviewsBean> = emptyList()
)
