/*
 * Mirrors the view model's effect stream into a Compose boolean. ToggleAction sets it true,
 * DismissAction sets it false, and other effects leave it unchanged.
 */
package com.zenvarel.app.page.product_compose

import androidx.compose.runtime.MutableState

class BookmarkStateCollector(
    private val viewModel: ProductComposeScreen,
    private val bookmarkState: MutableState<Boolean>
) {
    /**
     * Suspends until the effect flow ends or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        viewModel.viewModel.uiEffect.collect { action ->
            when (action) {
                is ProductComposeEffect.ViewAction.ToggleAction -> {
                    bookmarkState.value = true
                }
                is ProductComposeEffect.ViewAction.DismissAction -> {
                    bookmarkState.value = false
                }
                else -> {}
            }
        }
    }
}
