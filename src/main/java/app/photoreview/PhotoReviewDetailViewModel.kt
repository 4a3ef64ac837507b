/*
 * Drives the photo review detail screen: initialState builds the screen state, reading both
 * coach-mark flags and the user id from the data manager, and handleEvents turns click events into
 * navigation effects or state updates. Closing a coach mark both hides it in state and writes
 * false to preferences, so the next initialState starts with it hidden. The paging fields
 * fetchedCount, hasMore and selectedReview are shared with RequestPhotoReviewsJob, which reads the
 * offset, appends pages to photoReviews and clears selectedReview after each result.
 * formatSizeInfo is a standalone helper that builds the reviewer's body-size text.
 */
package app.photoreview

import androidx.lifecycle.MutableLiveData
import app.dialog2.BaseViewModel
import app.inquiry.data.ShopApi
import app.model.response.UserBean2
import core.base.ViewEvent
import kotlinx.coroutines.Job

class PhotoReviewDetailViewModel(val repository: ShopApi) : BaseViewModel() {

    /**
     * Fixed at true; isComposeViewModel reports it to the base class.
     */
    private val composeEnable = true
    /**
     * Written by RequestPhotoReviewsJob, which sets it true only when the last page held at least
     * 30 reviews.
     */
    var hasMore = true
    /** Reviews fetched so far, reported ones left out of the list included: the next page's offset. */
    var fetchedCount = 0


    override fun isComposeViewModel(): Boolean {
        return composeEnable
    }

    var selectedPhotoId: String? = null


    companion object {
        /**
         * A null user gives "". A missing height becomes "0", and any size equal to "00" becomes
         * "-"; both count as absent and are left out. For example, with height "0", shirt "M",
         * pants "30" and shoes "260", the result is "상의 M / 하의 30 / 260mm".
         */
        fun formatSizeInfo(userInfo: UserBean2?): String {
            return userInfo?.let {
                val height = it.height ?: "0"
                val top = it.shirt_size.let { if (it == "00") "-" else it }
                val bottom = it.pants_size.let { if (it == "00") "-" else it }
                val shoes = it.footwear_size.let { if (it == "00") "-" else it }

                val existHeight = height != "0"
                val existTop = top != "-"
                val existBottom = bottom != "-"
                val existShoes = shoes != "-"

                buildString {
                    if(existHeight) append("${height}cm")
                    if(existHeight && existTop) append(" / ")
                    if(existTop) append("상의 $top")
                    if(existTop && existBottom) append(" / ")
                    if(existBottom) append("하의 $bottom")
                    if(existBottom && existShoes) append(" / ")
                    if(existShoes) append("${shoes}mm")

                }
            } ?: ""
        }
    }


    /**
     * RequestPhotoReviewsJob sets this back to null after every success or error result.
     */
    var selectedReview: Job? = null

    val viewState: ReviewScreenState get() = state()

    /**
     * Both coach marks default to visible until their preference key has been written false, and
     * userKeyId falls back to "" when there is no user id.
     */
    override fun initialState() = ReviewScreenState(
        isSingleReview = mutableBrandiStateOf(false),
        photoReviews = mutableBrandiStateOf(listOf()),
        currentIndex = mutableBrandiStateOf(0),
        isCloth = mutableBrandiStateOf(false),
        totalPhotoCount = mutableBrandiStateOf(0),
        focusReviewLikeCount = mutableBrandiStateOf(0),
        focusReviewLiked = mutableBrandiStateOf(false),
        userKeyId = mutableBrandiStateOf(dataManager.repository.getUserId() ?: ""),
        isVisibleReviewCoachMark = mutableBrandiStateOf(
            dataManager.repository.preferences.getBoolean(
                "photo_review_detail_coach_mark", true
            )
        ),
        isVisibleZoomCoachMark = mutableBrandiStateOf(
            dataManager.repository.preferences.getBoolean(
                "photo_review_zoom_coach_mark", true
            )
        ),
        productName = mutableBrandiStateOf(""),
        storeType = mutableBrandiStateOf(""),
        beforePageName = mutableBrandiStateOf(""),
        detailTitle = mutableBrandiStateOf("")
    )

    init {
        MutableLiveData(false)
        MutableLiveData(0)
    }


    /** The screen state under the name the dialog reads it by. */
    fun stateKeys(): ReviewScreenState = viewState

    /**
     * The index of the review currently shown, read straight from currentIndex.
     */
    fun getSelectedIndex(): Int {
        return viewState.currentIndex.value()
    }


    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ReviewUiEvent.ReviewClickEvent.PreviousReviewIcon -> {
                sendEffect {
                    ZoomPageEvent.NavigationEvent.GoToPreviousReview(event.currentIndex - 1)
                }
            }

            is ReviewUiEvent.ReviewClickEvent.NextReviewIcon -> {
                // Navigates only when a later review exists. With 5 reviews, index 3 sends
                // GoToNextReview(4), while index 4 fails 5 > 5 and sends nothing.
                if (viewState.photoReviews.value().size > event.currentIndex + 1) {
                    sendEffect {
                        ZoomPageEvent.NavigationEvent.GoToNextReview(event.currentIndex + 1)
                    }
                }
            }

            is ReviewUiEvent.ReviewClickEvent.ReviewLikeButton -> {
                // Acts on the review at the event's index, the one shown.
                val review = viewState.photoReviews.value().getOrNull(event.currentIndex)?.review
                // only when that review is present
                if (!arrayOf<Any?>(review).contains(null)) {
                    review!!
                    // Both new values come from the review's own isLiked, not from
                    // focusReviewLiked. A liked review with a count of 10 becomes unliked with 9,
                    // and an unliked one with 10 becomes liked with 11.
                    viewState.focusReviewLiked sendState { !review.isLiked }
                    //like count
                    viewState.focusReviewLikeCount sendState {
                        if (review.isLiked) {
                            viewState.focusReviewLikeCount.value().toInt() - 1
                        } else {
                            viewState.focusReviewLikeCount.value().toInt() + 1
                        }
                    }

                }
            }

            is ReviewUiEvent.ReviewClickEvent.CoachMarkCloseButton -> {
                when (event.screenType) {
                    // The preference key written here is the same one initialState reads for
                    // isVisibleReviewCoachMark.
                    CoachMarkScreenType1 -> {
                        viewState.isVisibleReviewCoachMark sendState { false }
                        val editor =
                            dataManager.repository.preferences.edit()
                        editor.putBoolean(
                            "photo_review_detail_coach_mark",
                            false
                        )
                        editor.apply()
                    }

                    // Same pattern for the zoom coach mark, under the key initialState reads for
                    // isVisibleZoomCoachMark.
                    CoachMarkScreenType2 -> {
                        viewState.isVisibleZoomCoachMark sendState { false }
                        dataManager.repository.preferences.edit().putBoolean("photo_review_zoom_coach_mark", false).apply()
                    }
                }
            }

            is ReviewUiEvent.ReviewClickEvent.ReviewImage -> {
                // The zoom page receives the current zoom coach-mark visibility and the product,
                // store and previous-page names along with the start position.
                sendEffect {
                    ZoomPageEvent.NavigationEvent.GoToImageZoomPage(
                        event.startPosition,
                        event.photoReview,
                        viewState.isVisibleZoomCoachMark.value(),
                        viewState.productName.value(),
                        viewState.storeType.value(),
                        viewState.beforePageName.value()
                    )
                }
            }
        }
    }

}
