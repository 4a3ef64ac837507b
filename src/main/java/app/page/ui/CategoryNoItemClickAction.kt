/*
 * Handles the button on an empty product list. If the page's view model has a selected category,
 * it builds a product filter from that category and sends a global event to open the category
 * list. With no selection it does nothing.
 */
package app.page.ui

import app.event.CategoryEvent
import app.filter.ProductFilter
import app.navigation.CategoryEventHandler

class CategoryNoItemClickAction(
    private val screen: HomeCategoryPage,
    private val messenger: CategoryEventHandler,
) : () -> Unit {
    override fun invoke() {
        val selectedCategory = screen.categoryViewModel().uiState.selectCategory.value
        selectedCategory?.let {
            val productFilter = ProductFilter.create(3, it)
            val event = CategoryEvent.GoToCategoryListEvent(productFilter, it)
            messenger.sendGlobalEvent(event)
        }
    }
}
