package com.zenvarel.app.page.product_compose

class CloseShareDialogAction(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // Closing the share dialog resets the review state to idle, not the option state.
        viewModel.viewModel.sendEvent(ProductComposeEvent.Navigate.Backward)
    }
}
