/*
 * Forwards a tapped sub-category chip to the page's view model as a first-category click event,
 * and ignores null.
 */
package app.page.ui

import app.model.response.CategoryData

class StickyHeaderClickHandler(
    private val page: HomeCategoryPage,
) : (CategoryData?) -> Unit {
    override fun invoke(category: CategoryData?) {
        if (category != null) {
            page.categoryViewModel().sendEvent(CategoryClick.FirstCategoryClick(category))
        }
    }
}
