package core.base

/**
 * Events that a fragment's view sends through [BaseViewModel.sendViewEvent]; BaseFragment reacts
 * to the scroll-to-top and refresh ones.
 */
sealed class ViewEventsContainer {
    object ScrollTopViewEvent : ViewEventsContainer()
    object RefreshViewEvent : ViewEventsContainer()
    object Dismiss : ViewEventsContainer()
}
