package com.zenvarel.app.page.product_compose

import app.model.response.MenuItemData.OptionGroup.OptionEntity

class OptionSubmitHandler(
    private val viewModel: ProductComposeScreen
) : (OptionEntity) -> Unit {

    override fun invoke(entity: OptionEntity) {
        // Passes the entity on as a selected-option event without any checks.
        viewModel.viewModel.sendEvent(ProductComposeState.OptionState.SelectedOptionEntity(entity))
    }
}
