package com.zenvarel.app.page.product_compose

class ShareHandler(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // Puts the chosen options in the cart.
        viewModel.viewModel.sendEvent(ProductComposeEvent.Option.AddCart)
    }
}
