/*
 * Composable list item that renders the review form through ReviewWriteContent, reading each field
 * from the state via the screen and wiring the callbacks to the screen's view model or the screen
 * itself. In WRITE mode the form is always composed, and it is active only once the star score is
 * above zero. In any other mode it is composed only for a cloth item or a score above zero, and
 * then also counts as active for a cloth item with no score. That branch uses the Copy callback
 * classes, which send the same events as their counterparts.
 */
package com.zenvarel.app.page.review_write_act

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.review.write.ReviewWriteState
import app.ratingbar.ReviewWriteContent

/**
 * receiver supplies the view model and reads state values; state holds the observed review fields.
 */
class ReviewFormItemContent(
    private val receiver: ReviewWriteScreen,
    private val state: ReviewWriteState,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val viewModel = receiver.viewModel
        if (viewModel.reviewMode == ReviewWriteActivity.ReviewType.WRITE) {
            // A score of zero means no rating yet, so the form is drawn inactive; a score of 3,
            // for example, makes it active.
            val isActive = receiver.value(state.starRatingScore) > 0
            val additionalInfo = receiver.value(state.reviewAdditionalInfoData)
            val userName = receiver.value(state.userName)
            val isCloth = receiver.value(state.isCloth)
            val isReviewTextEmptyOrShort = receiver.value(state.isReviewTextIsEmptyorShort)
            val photos = receiver.value(state.selectedPhotoList)
            // Fresh callback objects are built on each composition; each holds only a reference to
            // the receiver.
            val onPhotoSelect = PhotoSelectFunction(receiver)
            val onPhotoDelete = PhotoDeleteFunction(receiver)
            val reviewText = receiver.value(state.reviewText)
            val onClearFocus = ClearFocusFunction(receiver)
            val onReviewTextChange = ReviewTextChangeFunction(receiver)
            val onShowToast = ToastMessageFunction(receiver)
            ReviewWriteContent(
                isActive,
                userName,
                additionalInfo,
                isCloth,
                isReviewTextEmptyOrShort,
                photos,
                onPhotoSelect,
                onPhotoDelete,
                reviewText,
                onClearFocus,
                onReviewTextChange,
                onShowToast,
                viewModel.reviewMode,
            )
        } else {
            // A cloth item shows the form without any star score.
            val isClothFlag = receiver.value(state.isCloth)
            val starRatingScore = state.starRatingScore
            // The form is only shown once a rating applies
            if (isClothFlag || receiver.value(starRatingScore) > 0) {
                val isCloth = state.isCloth
                // This repeats the enclosing condition, so it is true whenever this branch runs.
                val isActive = receiver.value(isCloth) || receiver.value(starRatingScore) > 0
                val userName = receiver.value(state.userName)
                val additionalInfo = receiver.value(state.reviewAdditionalInfoData)
                // The cloth flag passed below is read with valueFor on the state field, not with
                // receiver.value.
                val isClothValue = isCloth.valueFor(receiver)
                val isReviewTextEmptyOrShort = receiver.value(state.isReviewTextIsEmptyorShort)
                val photos = receiver.value(state.selectedPhotoList)
                val onPhotoSelect = PhotoSelectFunctionCopy(receiver)
                val onPhotoDelete = PhotoDeleteFunctionCopy(receiver)
                val reviewText = receiver.value(state.reviewText)
                val onClearFocus = ClearFocusFunctionCopy(receiver)
                val onReviewTextChange = ReviewTextChangeFunctionCopy(receiver)
                val onShowToast = ToastMessageFunctionCopy(receiver)
                ReviewWriteContent(
                    isActive,
                    userName,
                    additionalInfo,
                    isClothValue,
                    isReviewTextEmptyOrShort,
                    photos,
                    onPhotoSelect,
                    onPhotoDelete,
                    reviewText,
                    onClearFocus,
                    onReviewTextChange,
                    onShowToast,
                    viewModel.reviewMode,
                )
            }
        }
    }
}
