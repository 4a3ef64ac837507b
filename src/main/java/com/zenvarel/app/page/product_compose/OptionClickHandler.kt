/*
 * Callback that sends a Decrease event with the given option item to the screen's view model, and
 * does nothing else.
 */
package com.zenvarel.app.page.product_compose

import app.model.response.ProductOptionItem

class OptionClickHandler(
    private val viewModel: ProductComposeScreen
) : (ProductOptionItem) -> Unit {

    override fun invoke(entity: ProductOptionItem) {
        viewModel.viewModel.sendEvent(ProductComposeEvent.Option.Decrease(entity))
    }
}
