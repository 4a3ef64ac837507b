/*
 * Suspends for delayMillis, then applies DismissReducer(false) through sendState to the isDismiss
 * field of the content screen's current view-model state.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import kotlinx.coroutines.delay
import photo.review.DismissReducer

class SendDelayedStateCoroutine(
    private val delayMillis: Int,
    private val fragment: PhotoReviewImagesContent
) {
    suspend operator fun invoke() {
        delay(delayMillis.toLong())
        val viewModel = fragment.viewModel
        with(viewModel) { currentState().isDismiss sendState DismissReducer(false) }
    }
}
