/*
 * Builds comparators that order by selector results in turn, with null before any value; natural
 * order comes from a shared singleton.
 */
@file:JvmName("ComparatorUtils")

package util.comparison

fun <T> comparatorOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
	require(selectors.isNotEmpty())
	return SelectorComparator(*selectors as Array<out (Any?) -> Comparable<*>?>) as Comparator<T>
}

fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = when {
	a === b -> 0
	a == null -> -1
	b == null -> 1
	else -> (a as Comparable<Any>).compareTo(b)
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
	NaturalOrderComparator as Comparator<T>
