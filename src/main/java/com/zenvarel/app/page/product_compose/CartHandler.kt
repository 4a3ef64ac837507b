package com.zenvarel.app.page.product_compose

class CartHandler(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // This only opens the option sheet (loading the options the first time). No cart call is made here.
        viewModel.viewModel.sendEvent(
            ProductComposeEvent.Option.FetchOptions
        )
    }
}
