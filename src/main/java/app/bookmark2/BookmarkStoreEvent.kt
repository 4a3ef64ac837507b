/*
 * Events the bookmarked-store screen handles: refresh, dropping non-store sellers, and saving a
 * product-count row.
 */
package app.bookmark2

import core.base.ViewEvent

sealed class BookmarkStoreEvent : ViewEvent {
    object RefreshEvent : BookmarkStoreEvent()
    object RemoveUncheckedEvent : BookmarkStoreEvent()
    data class SaveProductCount constructor(
        val id: String? = null,
        val count: Int = 0,
    ) : BookmarkStoreEvent()

}
