package com.zenvarel.app.page.store_detail_frag

import app.model.response.CategoryData

/**
 * A tap on a category chip of the store home selects that category.
 */
internal class CategorySelectListener(
    private val screen: StoreDetailScreen
) : (CategoryData) -> Unit {
    override fun invoke(category: CategoryData) {
        screen.viewModel.sendEvent(DetailEvent.SelectEvent.SelectCategory(category))
    }
}

/**
 * The chip text of a store category; the "all" entry carries its name in nameKor.
 */
internal object CategoryNameMapper : (CategoryData) -> String {
    override fun invoke(category: CategoryData): String = category.name ?: category.nameKor.orEmpty()
}
