package core.base

/**
 * A pager screen's view model: it is told which page (tab) is selected.
 */
interface Presenter {
    /** The selected page. */
    var currentPosition: Int
        get() = 0
        set(_) {}

    /** Called with the selected page when the user changes tab. */
    fun updateState(state: Int) {
        currentPosition = state
    }
}
