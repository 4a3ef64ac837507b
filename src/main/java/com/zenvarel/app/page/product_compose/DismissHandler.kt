package com.zenvarel.app.page.product_compose

class DismissHandler(
    private val viewModel: ProductComposeScreen
) : () -> Unit {

    override fun invoke() {
        // Dismissing sets the option state back to idle rather than clearing it.
        viewModel.viewModel.sendEvent(ProductComposeEvent.Option.CloseOptions)
    }
}
