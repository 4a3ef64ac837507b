package core.base

/**
 * Events about the screen itself: [ScreenLoadEvent] tells the view model whether its page is the
 * one shown (the pager's selected state).
 */
sealed class ScreenEvent : ViewEvent {
    data class ScreenLoadEvent(val value: Boolean) : ScreenEvent()
}
