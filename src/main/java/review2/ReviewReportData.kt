/*
 * Holds a review's ID and whether it is a photo review.
 */
package review2

data class ReviewReportData(
    val reviewId: String,
    val isPhotoReview: Boolean,
)
