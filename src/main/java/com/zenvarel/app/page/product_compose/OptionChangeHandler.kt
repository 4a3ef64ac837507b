package com.zenvarel.app.page.product_compose

import app.model.response.MenuItemData.OptionGroup.OptionEntity

class OptionChangeHandler(
    private val viewModel: ProductComposeScreen
) : (OptionEntity) -> Unit {

    override fun invoke(entity: OptionEntity) {
        // Sends a plus event, the counterpart of OptionClickHandler's minus event.
        viewModel.viewModel.sendEvent(ProductComposeState.OptionState.PlusOptionEntity(entity))
    }
}
