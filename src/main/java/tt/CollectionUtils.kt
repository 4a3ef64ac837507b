package tt

/** List helpers for Java callers. */
object CollectionUtils {
    /** The elements at the indices of range. */
    @JvmStatic
    fun <T> slice(list: List<T>, range: IntRange): List<T> = list.slice(range)

    /** first's elements, then second's. */
    @JvmStatic
    fun <T> concat(first: Collection<T>, second: Iterable<T>): List<T> = first + second
}
