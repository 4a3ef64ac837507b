/*
 * Callback that sends an Increase event with the given option item to the screen's view model, and
 * does nothing else.
 */
package com.zenvarel.app.page.product_compose

import app.model.response.ProductOptionItem

class OptionChangeHandler(
    private val viewModel: ProductComposeScreen
) : (ProductOptionItem) -> Unit {

    override fun invoke(entity: ProductOptionItem) {
        viewModel.viewModel.sendEvent(ProductComposeEvent.Option.Increase(entity))
    }
}
