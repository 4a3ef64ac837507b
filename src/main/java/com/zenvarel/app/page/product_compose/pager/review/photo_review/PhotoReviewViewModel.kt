package com.zenvarel.app.page.product_compose.pager.review.photo_review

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

    override val isComposeViewModel: Boolean = true

    /**
     * The state starts with an empty review list, a focus index of 0 and false.
     */
    override fun initialState(): ViewState =
        PhotoReviewImagesState(
            mutableBrandiStateOf(emptyList()),
            mutableBrandiStateOf(0),
            mutableBrandiStateOf(false)
        )

    var reviewId: String? = null
    var pageIndex: Int = 0
    var selectedIndex: Int = 0
    var dismissed: Boolean = false
    var loaded = true
    val visible = mutableStateOf(true)

    /**
     * Resets the selection and pushes an empty list and focus 0, which clears any reviews already
     * shown.
     */
    override fun initialData() {
        super.initialData()
        selectedIndex = 0
        loaded = true
        sendState(viewState.productPhotoReviews, ReviewsReducer(emptyList()))
        sendState(viewState.focusIndex, FocusIndexReducer(0))
    }

    override fun loadData() {
        super.loadData()
        // No request is made while reviewId is null.
        reviewId?.let { viewModelScope.launch {
             repository.getPhotoReviews(it)
        } }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is PhotoReviewImagesEvent.Click.PhotoReviewOpened -> {
                // Passes the click's fields to the detail navigation effect unchanged.
                sendEffect {
                    PhotoReviewImagesEffect.Navigation.GoToPhotoReviewDetail(
                        event.totalPhotoCount, event.index, event.productId, event.photoReviews, event.isCloth)
                }
            }

            else -> {}
        }
    }
}
