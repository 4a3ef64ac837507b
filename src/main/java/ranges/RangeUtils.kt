package ranges

/** Int ranges for Java callers. */
object RangeUtils {
    /** from up to, but not including, to. */
    @JvmStatic
    fun until(from: Int, to: Int): IntRange = from until to
}
