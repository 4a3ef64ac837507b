package app.event

import app.filter.ProductFilter
import app.tracking.PageInfo

/**
 * An event the activity hands to the current fragment's view model (sendFragmentEvent). type 2
 * selects the tab at tabPosition/subTabPosition, type 4 refreshes a review list.
 */
class FragmentEvent {
    @JvmField
    var type: Int = 0
    @JvmField
    var tabPosition: Int = 0
    var subTabPosition: Int = 0
    var productFilter: ProductFilter? = null
    var pageInfo: PageInfo? = null
    var extra: Any? = null
    var payload: Any? = null
    var eventName: String? = null
    var eventData: Any? = null
}
