package com.zenvarel.app.page.product_compose

// Function reference to openShareDialog
internal class OpenShareDialogReference(private val receiver: ProductComposeScreen) :
    () -> Unit {
    /**
     * Asks the screen's view model to open the share dialog.
     */
    override fun invoke() {
        receiver.viewModel.sendEvent(
            ProductComposeEvent.Navigate.Forward
        )
    }
}
