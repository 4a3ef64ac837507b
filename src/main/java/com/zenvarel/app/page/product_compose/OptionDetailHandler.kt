package com.zenvarel.app.page.product_compose

import app.model.response.MenuItemData.OptionGroup.OptionEntity

class OptionDetailHandler(
    private val viewModel: ProductComposeScreen
) : (OptionEntity) -> Unit {

    override fun invoke(entity: OptionEntity) {
        // Sends a delete event for the given entity.
        viewModel.viewModel.sendEvent(ProductComposeState.OptionState.DeleteOptionEntity(entity))
    }
}
