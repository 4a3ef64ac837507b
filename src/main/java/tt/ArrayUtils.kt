package tt

/**
 * The app's null checks over several values that R8 merged under this name (the first argument is
 * the merged class's unused slot).
 */
object ArrayUtils {
    /** Whether any of [values] is null or empty. */
    fun isAnyNullOrEmpty(unused: Any?, vararg values: String?): Boolean = values.any { it.isNullOrEmpty() }

    /** Whether any of [values] is null. */
    fun containsNull(unused: Any?, values: Array<Any?>): Boolean = values.any { it == null }

    /** Whether any of [values] is null (the rows' guards before a click goes on). */
    fun anyNull(unused: Any?, vararg values: Any?): Boolean = values.any { it == null }

    fun isAnyNull(unused: Any?, vararg values: Any?): Boolean = anyNull(unused, *values)
}
