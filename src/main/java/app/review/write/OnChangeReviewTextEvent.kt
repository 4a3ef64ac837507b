/*
 * Wraps the edited review text as a ReviewWriteAction for dispatch.
 */
package app.review.write

import com.zenvarel.app.page.review_write_act.ReviewWriteAction

data class OnChangeReviewTextEvent(val reviewText: String) : ReviewWriteAction()
