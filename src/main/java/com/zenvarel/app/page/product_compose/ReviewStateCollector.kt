/*
 * Sets a Compose boolean from share effects. ShareDialogAction sets it false, ShareLinkAction sets
 * it true, and other effects are ignored.
 */
package com.zenvarel.app.page.product_compose

import androidx.compose.runtime.MutableState

class ReviewStateCollector(
    private val viewModel: ProductComposeScreen,
    private val reviewState: MutableState<Boolean>
) {
    /**
     * Suspends until the effect flow ends or the calling coroutine is cancelled, so it needs its
     * own coroutine.
     */
    suspend fun collect() {
        viewModel.viewModel.uiEffect.collect { action ->
            when (action) {
                is ProductComposeEffect.ShareAction.ShareDialogAction -> {
                    reviewState.value = false
                }
                is ProductComposeEffect.ShareAction.ShareLinkAction -> {
                    reviewState.value = true
                }
                else -> {}
            }
        }
    }
}
