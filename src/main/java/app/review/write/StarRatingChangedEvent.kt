package app.review.write

import com.zenvarel.app.page.review_write_act.ReviewWriteAction

/**
 * The star rating the user tapped (1 to 5).
 */
data class StarRatingChangedEvent(val rating: Int) : ReviewWriteAction()
