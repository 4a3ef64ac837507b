package app.bookmark.ui

import app.model.response.CategoryData

/**
 * Click callback that passes the bound item to onClick.
 */
class ItemClickAction(
    private val onClick: (CategoryData) -> Unit,
    private val item: CategoryData
) : () -> Unit {
    /**
     * Delivers the item captured at construction, not one looked up at click time.
     */
    override fun invoke() {
        onClick(item)
    }
}
