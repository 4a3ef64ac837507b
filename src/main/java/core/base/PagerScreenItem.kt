package core.base

/**
 * A compose screen shown as one page of a pager; the pager's screen tells it when its page changes
 * and when it becomes the visible one.
 */
interface PagerScreenItem {
    fun onParentPageChanged(page: Int) {}

    fun onPageVisible() {}

    fun onPageRefresh() {}
}
