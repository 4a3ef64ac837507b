/*
 * Wraps a screen as a no-argument function that, when called, sends the ReviewLoading review state
 * to that screen's view model.
 */
package com.zenvarel.app.page.product_compose

// Function reference to openShareDialog
internal class OpenShareDialogReference(private val receiver: ProductComposeScreen) :
    () -> Unit {
    override fun invoke() {
        receiver.viewModel.sendEvent(
            ProductComposeState.ReviewState.ReviewLoading
        )
    }
}
