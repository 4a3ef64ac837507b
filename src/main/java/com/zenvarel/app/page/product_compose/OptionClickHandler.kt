package com.zenvarel.app.page.product_compose

import app.model.response.MenuItemData.OptionGroup.OptionEntity

class OptionClickHandler(
    private val viewModel: ProductComposeScreen
) : (OptionEntity) -> Unit {

    override fun invoke(entity: OptionEntity) {
        // A click here sends a minus event, which lowers the entity's count.
        viewModel.viewModel.sendEvent(ProductComposeState.OptionState.MinusOptionEntity(entity))
    }
}
