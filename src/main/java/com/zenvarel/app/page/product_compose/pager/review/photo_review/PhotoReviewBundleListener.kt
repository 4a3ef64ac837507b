/*
 * Applies a result Bundle to the fragment's view model. It reads the dismiss flag, the focus index
 * and an optional review list, sends each into the view state, and calls the tracker service on
 * dismiss.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import android.os.Bundle
import logging.Logger
import app.model.response.PhotoReviewBean
import photo.review.DismissReducer
import photo.review.FocusIndexReducer
import photo.review.ReviewsReducer

class PhotoReviewBundleListener(val fragment: ProductPhotoReviewImagesFragment) :
    Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        // Missing keys read as false and 0.
        val isDismiss = bundle.getBoolean("IS_DISMISS")
        val focusIndex = bundle.getInt("FOCUS_INDEX")
        val photoReviews =
            bundle.getSerializable("PHOTO_REVIEWS") as List<PhotoReviewBean>?
        Logger.d(">>> focusIndex $focusIndex, isDismiss $isDismiss")
        fragment.viewModel
            .run {
                // Without a list, the shown reviews stay as they are.
                photoReviews?.let {
                    viewState.productPhotoReviews sendState ReviewsReducer(it.toList())
                }
                // A null reducer result keeps the previous focus index.
                viewState.focusIndex sendState { FocusIndexReducer(focusIndex)(it) ?: it }
                viewState.isDismiss sendState DismissReducer(isDismiss)
                if (isDismiss) {
                    fragment.trackerService.appInitializer()
                }
            }
    }
}
