package app.common.button

/**
 * What a bottom button shows and whether it can be pressed.
 */
data class ButtonState(
    val text: String = "",
    val enable: Boolean = false
)
