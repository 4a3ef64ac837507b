package com.zenvarel.app.page.product_compose

class CartHandler(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // This only puts the option state into loading. No cart call is made here.
        viewModel.viewModel.sendEvent(
            ProductComposeEvent.Option.FetchOptions
        )
    }
}
