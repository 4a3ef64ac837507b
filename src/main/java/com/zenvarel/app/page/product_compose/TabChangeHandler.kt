package com.zenvarel.app.page.product_compose

class TabChangeHandler(
    private val viewModel: ProductComposeScreen
) : (Int, Boolean) -> Unit {

    override fun invoke(index: Int, boolean: Boolean) {
        // Passes the index and flag through unchanged as an option-group toggle.
        viewModel.viewModel.sendEvent(
            ProductComposeEvent.Option.ToggleGroup(
                index,
                boolean
            )
        )
    }
}
