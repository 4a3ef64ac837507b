package core.base

import analytics.PageTrackerType

/**
 * A compose screen that holds a pager of tabs; its fragment reports the page of the tab shown.
 */
interface PagerScreenOwner {
    fun pageTrackerType(): PageTrackerType?

    fun currentTab(): Int
}
