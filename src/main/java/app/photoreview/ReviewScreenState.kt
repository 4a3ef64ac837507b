/*
 * Holds the photo-review screen's view state. Each field is wrapped in its own ObservableState2,
 * so parts such as the review list, current index, like status and count, coach-mark visibility
 * and page labels can each be observed and updated separately.
 */
package app.photoreview

import app.model.response.PhotoReviewBean
import core.base.ObservableState2
import core.base.ViewState

data class ReviewScreenState(
    val isSingleReview: ObservableState2<Boolean>,
    val photoReviews: ObservableState2<List<PhotoReviewBean>>,
    val currentIndex: ObservableState2<Int>,
    val isCloth: ObservableState2<Boolean>,
    val totalPhotoCount: ObservableState2<Int>,
    val focusReviewLiked: ObservableState2<Boolean>,
    val focusReviewLikeCount: ObservableState2<Int>,
    val userKeyId: ObservableState2<String>,
    val isVisibleReviewCoachMark: ObservableState2<Boolean>,
    val isVisibleZoomCoachMark: ObservableState2<Boolean>,
    val productName: ObservableState2<String>,
    val storeType: ObservableState2<String>,
    val beforePageName: ObservableState2<String>,
    val detailTitle: ObservableState2<String>
) : ViewState
