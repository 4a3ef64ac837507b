package com.zenvarel.app.page.product_compose

class ShareHandler(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // This only sends the option-clear event. No sharing work happens here.
        viewModel.viewModel.sendEvent(ProductComposeEvent.Option.AddCart)
    }
}
