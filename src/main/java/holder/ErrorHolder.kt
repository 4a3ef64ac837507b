package holder

/**
 * What an error view shows: an icon ([iconRes], 0 for none), the [message] and the text of its
 * button ([buttonText], empty for no button).
 */
data class ErrorHolder(
    val message: String = "",
    val iconRes: Int = 0,
    val buttonText: String = "",
) {
    /** The button's text under the name the error rows read. */
    val buttonLabel: String get() = buttonText
}
