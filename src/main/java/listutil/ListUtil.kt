package listutil

/**
 * The list after a loaded page: the items held, then the page's items.
 */
fun <T> fix(current: List<T>, items: List<T>): List<T> = current + items
