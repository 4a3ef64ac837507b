package core.base

import analytics.PageTrackerType

/**
 * A screen shown as one tab of a pager; [trackerType] is the page its tab reports when selected.
 */
interface TabItem {
    fun trackerType(): PageTrackerType? = null
}
