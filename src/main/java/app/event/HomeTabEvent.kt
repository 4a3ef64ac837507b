/*
 * Every field defaults, so a bare SelectHomeTabAtPositionEvent targets tab 0, sub-tab 0, with no
 * filter or tracker.
 */
package app.event

import app.filter.ProductFilter
import app.tracking.PageInfo

sealed class HomeTabEvent {
    data class SelectHomeTabAtPositionEvent(
        val tabPosition: Int = 0,
        val subTabPosition: Int = 0,
        val productFilter: ProductFilter? = null,
        val lastTrackerType: PageInfo? = null,
    ): HomeTabEvent()

}
