package app.page.ui

import model.Category

class StickyHeaderClickHandler(
    private val page: HomeCategoryPage,
) : (Category?) -> Unit {
    /**
     * Null categories are ignored. Any other category becomes a SelectCategory event.
     */
    override fun invoke(category: Category?) {
        if (category != null) {
            page.gett().sendEvent(HomeCategoryPageEvent.SelectCategory(category))
        }
    }
}
