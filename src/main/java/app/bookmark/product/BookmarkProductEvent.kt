/*
 * Defines the closed set of ViewEvents for this package's product list: filter reset, refresh,
 * category refresh, and a category click carrying its CategoryData.
 */
package app.bookmark.product

import app.model.response.CategoryData
import core.base.ViewEvent

sealed class BookmarkProductEvent:ViewEvent {
    object ResetFilterEvent: BookmarkProductEvent()
    object RefreshEvent:BookmarkProductEvent()
    object CategoryRefreshEvent : BookmarkProductEvent()
    data class CategoryClickEvent(val categoryData: CategoryData):BookmarkProductEvent() {
        override fun toString(): String = "CategoryCllick(categoryData=$categoryData)"
    }
}
