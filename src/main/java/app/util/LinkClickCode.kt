package app.util

/**
 * The link-type code that the click handlers (OrderCallback.onOrderFailed) take for a normalized
 * link type, which is the type itself.
 */
object LinkClickCode {
    fun of(type: String): String = type
}
