package text

/** String helpers the pages call. */
object Strings {
    /** [first] followed by [second] (a null one reads "null"). */
    fun concat(first: String?, second: String?): String = first + second
}
