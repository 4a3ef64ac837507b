/*
 * Jumps the list to item 2 when isDataLoading reads false, else item 3 (null counts as loading),
 * then sends RequestFocusReview(true).
 */
package com.zenvarel.app.page.review_write_act

import androidx.compose.foundation.lazy.LazyListState

suspend fun ReviewWriteEffectCoroutine(
    listState: LazyListState,
    screen: ReviewWriteScreen,
) {

    suspend fun setDeltaToLastItem() {
        val delta = if (screen.value(screen.viewModel.currentState().isDataLoading) == false) 2 else 3
        listState.scrollToItem(delta, 0)
    }

    setDeltaToLastItem()

    screen.viewModel.sendEvent(ReviewWriteAction.RequestFocusReview(true))
}
