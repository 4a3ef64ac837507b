/*
 * Holds the photo review screen's state and request parameters. The initial state starts with an
 * empty review list, focus index 0 and dismiss flag false. initialData resets the list and the
 * focus. loadData starts GetPhotoReviewsContinuation for the current productId. A photo review
 * event becomes a navigation effect to the detail screen.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import photo.review.GetPhotoReviewsContinuation
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch
import app.mvi.FragmentEventViewModel
import photo.review.FocusIndexReducer
import photo.review.PhotoReviewImagesState
import photo.review.ReviewsReducer

class PhotoReviewViewModel(val repository: ShopApi) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    /**
     * The getter calls state() on each access instead of caching the value in a field.
     */
    val viewState: PhotoReviewImagesState get() = state()

    fun currentState(): PhotoReviewImagesState = viewState

    override fun initialState(): ViewState =
        PhotoReviewImagesState(
            mutableBrandiStateOf(emptyList()),
            mutableBrandiStateOf(0),
            mutableBrandiStateOf(false)
        )

    var productId: String? = null
    var photoCount: Int = 0
    var isCloth: Boolean = false
    var pageIndex: Int = 0
    var selectedIndex: Int = 0
    var dismissed: Boolean = false
    var loaded = true
    val visible = mutableStateOf(true)

    override fun initialData() {
        super.initialData()
        // The selection and loaded flag are reset along with the view state.
        selectedIndex = 0
        loaded = true
        viewState.productPhotoReviews sendState ReviewsReducer(emptyList())
        viewState.focusIndex sendState { FocusIndexReducer(0)(it) ?: it }
    }

    override fun loadData() {
        super.loadData()
        // No request is made while productId is null.
        productId?.let { viewModelScope.launch {
             // The call runs in viewModelScope, which is cancelled when the view model is cleared,
             // and it receives this view model together with the product id.
             GetPhotoReviewsContinuation(this@PhotoReviewViewModel, it)
        } }
    }

    override fun handleEvents(event: ViewEvent) {
        // Only the photo review event is handled, and its fields are passed unchanged into
        // GoToPhotoReviewDetail. Every other event is ignored.
        when (event) {
            is PhotoReviewViewEvent.PhotoReviewEvent.PhotoReview -> {
                sendEffect {
                    ProductPhotoReviewImagesEvent.ProductPhotoReviewImagesEventGroup.GoToPhotoReviewDetail(
                        event.photoReviews, event.totalPhotoCount, event.index, event.productId, event.isCloth)
                }
            }

            else -> {}
        }
    }
}
