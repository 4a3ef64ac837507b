/*
 * Callback for a favorite flag. A false flag sends a toast event through the screen's view model,
 * and true does nothing.
 */
package com.zenvarel.app.page.product_compose

import core.base.UiEvent

class BookmarkClickHandler(
    private val viewModel: ProductComposeScreen
) : (Boolean) -> Unit {

    override fun invoke(isFavorite: Boolean) {
        if (!isFavorite) {
            viewModel.viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("찜 목록에서 삭제되었습니다."))
        }
    }
}
