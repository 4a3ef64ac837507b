package app.bookmark2

import app.tracking.PageInfo
import core.base.UiState
import product.analytics.StoreEventLogger

/** The followed stores, page by page. */
val BookmarkStoreState.entries get() = sellerList

/** The paged list's events under the names the bookmark pages give them. */
object PagedEvent {
    /** The next (on an empty list, the first) page. */
    val LoadInitial: UiState = UiState.LoadingState
}

/** The screen a store was opened from (= entryPoint). */
var StoreEventLogger.StoreTrackingData.screen: PageInfo?
    get() = entryPoint
    set(value) {
        entryPoint = value
    }

/** Whether the store was followed when opened (= isChecked; null reports none). */
var StoreEventLogger.StoreTrackingData.isSubscribe: Boolean?
    get() = isChecked
    set(value) {
        isChecked = value == true
    }
