/*
 * Takes no arguments and sends a backward navigation event to the view model.
 */
package com.zenvarel.app.page.product_compose

class CloseShareDialogAction(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // Closes the share dialog.
        viewModel.viewModel.sendEvent(ProductComposeEvent.Navigate.Backward)
    }
}
