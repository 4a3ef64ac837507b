/*
 * Reducer that discards the current list and returns the given list whole, replacing it rather
 * than appending.
 */
package photo.review

import app.model.response.PhotoReviewBean

class ReviewsReducer(val productPhotoReviews: List<PhotoReviewBean>) : (List<PhotoReviewBean>) -> List<PhotoReviewBean> {
    override fun invoke(state: List<PhotoReviewBean>): List<PhotoReviewBean> = productPhotoReviews
}
