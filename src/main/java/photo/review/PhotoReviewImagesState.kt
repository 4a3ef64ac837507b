/*
 * Screen state with three observable fields: the review list, the focused index and the dismiss
 * flag.
 */
package photo.review

import app.model.response.PhotoReviewBean
import core.base.ObservableState2
import core.base.ViewState

data class PhotoReviewImagesState(
    val productPhotoReviews: ObservableState2<List<PhotoReviewBean>>,
    val focusIndex: ObservableState2<Int>,
    val isDismiss: ObservableState2<Boolean>,
) : ViewState
