/*
 * Ignores the incoming list and always returns the ArrayList given at construction, as the same
 * object.
 */
package app.photoreview

import app.model.response.PhotoReviewBean

class ReviewListState(private val value: ArrayList<PhotoReviewBean>) :
    (List<PhotoReviewBean>) -> List<PhotoReviewBean> {
    override fun invoke(p1: List<PhotoReviewBean>): List<PhotoReviewBean> {
        return value
    }
}
