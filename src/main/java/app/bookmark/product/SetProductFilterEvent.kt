/*
 * Event carrying a chosen ProductFilter; it extends the sealed BookmarkProductEvent.
 */
package app.bookmark.product

import app.filter.ProductFilter

data class SetProductFilterEvent(val selectedFilter: ProductFilter) : BookmarkProductEvent() {
    override fun toString(): String = "SetProductFilter(selectedFilter=$selectedFilter)"
}
