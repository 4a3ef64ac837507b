package app.event

import app.tracking.PageInfo

/**
 * An event the main activity's view model hands to the screens that observe it
 * (MainViewModel.sendActivityEvent): type says what happened, the rest is what came with it.
 */
class ActivityEvent(val type: Int) {
    var data: Any? = null
    var addressResult: Any? = null
    var pageTrackerType: PageInfo? = null
}
