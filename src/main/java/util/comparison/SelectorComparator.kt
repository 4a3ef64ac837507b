/*
 * Compares by each selector in order and returns the first nonzero result, or 0 when every
 * selector ties.
 */
package util.comparison

internal class SelectorComparator<T>(private vararg val selectors: (T) -> Comparable<*>?) : Comparator<T> {
	override fun compare(a: T, b: T): Int {
		for (func in selectors) {
			val v1 = func(a)
			val v2 = func(b)
			val diff = compareNullable(v1, v2)
			if (diff != 0) return diff
		}
		return 0
	}
}
