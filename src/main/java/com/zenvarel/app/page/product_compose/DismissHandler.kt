package com.zenvarel.app.page.product_compose

class DismissHandler(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // Dismissing closes the option sheet; the chosen options stay.
        viewModel.viewModel.sendEvent(ProductComposeEvent.Option.CloseOptions)
    }
}
