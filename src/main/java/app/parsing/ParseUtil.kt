package app.parsing

/** Ids that the server sends as text. */
object ParseUtil {
    /** The id as a number, or null when the text is not one. */
    fun parseId(value: String): Int? = value.trim().toIntOrNull()
}
