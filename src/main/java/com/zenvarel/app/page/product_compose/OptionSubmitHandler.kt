/*
 * Callback that sends a Select event with the given option item to the screen's view model, and
 * does nothing else.
 */
package com.zenvarel.app.page.product_compose

import app.model.response.ProductOptionItem

class OptionSubmitHandler(
    private val viewModel: ProductComposeScreen
) : (ProductOptionItem) -> Unit {

    override fun invoke(entity: ProductOptionItem) {
        viewModel.viewModel.sendEvent(ProductComposeEvent.Option.Select(entity))
    }
}
