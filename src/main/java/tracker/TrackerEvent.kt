package tracker

/**
 * A tracking request that a screen sends through its view model (BaseViewModel.sendTrackerEvent):
 * a page view of the current [tab], or of the pager page at [position].
 */
class TrackerEvent(val type: TrackerEventType) {
    var tab: Int = -1
    @JvmField
    var position: Int = 0

    enum class TrackerEventType {
        PAGE_VIEW,
    }
}
