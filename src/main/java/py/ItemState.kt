package py

/**
 * What a compose screen logs when it is shown: the screen-view name and an event with the
 * screen's parameters; either may be null.
 */
data class ItemState(
    val screenName: String?,
    val logEvent: String?,
)
